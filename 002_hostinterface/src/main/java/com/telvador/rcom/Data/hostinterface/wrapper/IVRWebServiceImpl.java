/*
 * Routes each of the three IVR host operations to its own transaction class and returns that
 * transaction's response object as it comes back. The caller's data bean and request pass straight
 * through. The class holds no fields, so one instance can serve any number of calls.
 */
package com.telvador.rcom.Data.hostinterface.wrapper;

import com.telvador.rcom.Data.hostinterface.DataRequest;
import com.telvador.rcom.Data.hostinterface.TransPushSMS;
import com.telvador.rcom.Data.hostinterface.TransServiceRequestDetails;
import com.telvador.rcom.Data.hostinterface.view.ReqDataActDeact;
import com.telvador.rcom.Data.hostinterface.view.ReqPushSMS;
import com.telvador.rcom.Data.hostinterface.view.ReqServiceRequestDetails;
import com.telvador.rcom.Data.hostinterface.view.ResDataActDeact;
import com.telvador.rcom.Data.hostinterface.view.ResPushSMS;
import com.telvador.rcom.Data.hostinterface.view.ResServiceRequestDetails;
import com.telvador.util.IVRDataBean;

/**
 * Hands each call to a new instance of its transaction, since a transaction keeps per-call state.
 */
public class IVRWebServiceImpl implements IVRWebService {

	public ResPushSMS executePushSMS(IVRDataBean dataBean, ReqPushSMS reqData) {
		return new TransPushSMS().getHostInterface(dataBean, reqData);
	}

	public ResServiceRequestDetails executeServiceRequestDetails(IVRDataBean dataBean, ReqServiceRequestDetails reqData) {
		return new TransServiceRequestDetails().getHostInterface(dataBean, reqData);
	}

	/**
	 * The data activation reply carries both a response code and a separate ERROR_CODE, and
	 * callers must read the second to see a host failure.
	 */
	public ResDataActDeact executeDataRequest(IVRDataBean dataBean, ReqDataActDeact reqData) {
		return new DataRequest().getHostInterface(dataBean, reqData);
	}
}
