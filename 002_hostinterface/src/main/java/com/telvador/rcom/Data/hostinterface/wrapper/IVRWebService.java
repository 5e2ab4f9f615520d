/*
 * Declares three host calls: push SMS, service request details, and data activation or
 * deactivation. Each takes the caller's IVRDataBean plus a request bean and returns a matching
 * response bean. Implementations decide how each request is sent.
 */
package com.telvador.rcom.Data.hostinterface.wrapper;

import com.telvador.rcom.Data.hostinterface.view.ReqDataActDeact;
import com.telvador.rcom.Data.hostinterface.view.ReqPushSMS;
import com.telvador.rcom.Data.hostinterface.view.ReqServiceRequestDetails;
import com.telvador.rcom.Data.hostinterface.view.ResDataActDeact;
import com.telvador.rcom.Data.hostinterface.view.ResPushSMS;
import com.telvador.rcom.Data.hostinterface.view.ResServiceRequestDetails;
import com.telvador.util.IVRDataBean;

public interface IVRWebService {

	public ResPushSMS executePushSMS(IVRDataBean dataBean, ReqPushSMS reqData);

	public ResServiceRequestDetails executeServiceRequestDetails(IVRDataBean dataBean, ReqServiceRequestDetails reqData);
	
	public ResDataActDeact executeDataRequest(IVRDataBean dataBean, ReqDataActDeact reqData);
}
