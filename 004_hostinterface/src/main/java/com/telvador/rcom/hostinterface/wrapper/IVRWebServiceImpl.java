/*
 * Builds a new transaction object for each operation and returns its getHostInterface result, so
 * the implementation itself holds no fields between calls.
 */
package com.telvador.rcom.hostinterface.wrapper;

import com.telvador.rcom.hostinterface.TransDataBalance;
import com.telvador.rcom.hostinterface.TransPaymentUsingCreditcard;
import com.telvador.rcom.hostinterface.view.ReqDataBalance;
import com.telvador.rcom.hostinterface.view.ReqPaymentUsingCreditcard;
import com.telvador.rcom.hostinterface.view.ResDataBalance;
import com.telvador.rcom.hostinterface.view.ResPaymentUsingCreditcard;
import com.telvador.util.IVRDataBean;

/**
 * Hands each call to a new instance of its transaction, since a transaction keeps per-call state.
 */
public class IVRWebServiceImpl implements IVRWebService {

	public ResDataBalance executeDataBalance(IVRDataBean dataBean, ReqDataBalance reqData) {
		return new TransDataBalance().getHostInterface(dataBean, reqData);
	}

	/**
	 * The test expects code 0 with a payment id for a known MDN, and code 1 with a null payment id
	 * for an unknown one.
	 */
	public ResPaymentUsingCreditcard executePaymentUsingCreditcard(IVRDataBean dataBean, ReqPaymentUsingCreditcard reqData) {
		return new TransPaymentUsingCreditcard().getHostInterface(dataBean, reqData);
	}
}
