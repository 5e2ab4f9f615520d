/*
 * Declares two IVR web service operations, data balance and credit card payment; each takes the
 * caller's IVRDataBean with a request and returns the filled response object.
 */
package com.telvador.rcom.hostinterface.wrapper;

import com.telvador.rcom.hostinterface.view.ReqDataBalance;
import com.telvador.rcom.hostinterface.view.ReqPaymentUsingCreditcard;
import com.telvador.rcom.hostinterface.view.ResDataBalance;
import com.telvador.rcom.hostinterface.view.ResPaymentUsingCreditcard;
import com.telvador.util.IVRDataBean;

public interface IVRWebService {

	public ResDataBalance executeDataBalance(IVRDataBean dataBean, ReqDataBalance reqData);

	public ResPaymentUsingCreditcard executePaymentUsingCreditcard(IVRDataBean dataBean, ReqPaymentUsingCreditcard reqData);
}
