/*
 * Runs two sample host calls from the command line, a data balance query and then a credit card
 * top-up payment, and prints the fields of each response. It first registers the host
 * configuration and fills one IVRDataBean with a session id, a logger and a report object. Both
 * calls then go through the same IVRWebService with that bean, so they share its logger, session
 * id and report data.
 */
package com.telvador.rcom.hostinterface;

import com.telvador.prepaid.report.GetReportObject;
import com.telvador.rcom.hostinterface.view.CreditCardDetails;
import com.telvador.rcom.hostinterface.view.ReqDataBalance;
import com.telvador.rcom.hostinterface.view.ReqPaymentUsingCreditcard;
import com.telvador.rcom.hostinterface.view.ResDataBalance;
import com.telvador.rcom.hostinterface.view.ResPaymentUsingCreditcard;
import com.telvador.rcom.hostinterface.wrapper.IVRWebService;
import com.telvador.rcom.hostinterface.wrapper.IVRWebServiceImpl;
import com.telvador.util.AppProperties;
import com.telvador.util.IVRDataBean;

import org.apache.log4j.Logger;

public class Main {
	public static void main(String[] args) {
		// Registers the configuration under the key RCOM_CF_HSD_HOSTCONFIG, the same key the
		// transaction classes here pass to AppProperties.GetInstance, so this must run before any
		// host call.
		AppProperties.setInstance("RCOM_CF_HSD_HOSTCONFIG", "C:/RCOM/555/");
		Logger logger = Logger.getLogger("RCOM.com.telvador.util");
		IVRWebService ivrWebService = new IVRWebServiceImpl();
		IVRDataBean ivrDataBean = new IVRDataBean();
		GetReportObject getReportObject = new GetReportObject();
		// The report data has to exist before the calls, because the transaction classes here
		// append each host record to getIvrreportdata() and would have nothing to add it to
		// otherwise.
		getReportObject.setIvrreportdata(getReportObject.createIVRReportObject());
		// The transaction classes append this id after a dot to their generated unique id, giving
		// "<generated id>.1234", which is the request id sent to the host and the prefix of each
		// log line.
		ivrDataBean.setSessionID("1234");
		ivrDataBean.setLogger(logger);
		ivrDataBean.setGetReportObject(getReportObject);
		
		ReqDataBalance req = new ReqDataBalance();
		req.setMDN("9000000001");
		ResDataBalance res = ivrWebService.executeDataBalance(ivrDataBean, req);
		System.out.println("Response Code : " + res.getResponseCode());
		System.out.println("Core Bal : " + res.getCoreBalance());
		System.out.println("Core Bal Exp Date : " + res.getCoreBalanceExpiryDate());
		System.out.println("RConnect Bal : " + res.getRconnectBalance());
		System.out.println("RConnect Bal Exp Date : " + res.getRconnectBalanceExpiryDate());
		
		ReqPaymentUsingCreditcard reqPaymentUsingCreditcard = new ReqPaymentUsingCreditcard();
		reqPaymentUsingCreditcard.setAmount("10");
		reqPaymentUsingCreditcard.setMDN("9000000002");
		reqPaymentUsingCreditcard.setMDNToBeRecharged("9000000002");
		reqPaymentUsingCreditcard.setOTP("000000");
		reqPaymentUsingCreditcard.setRcType("TOPUP");
		
		CreditCardDetails cardDetails = new CreditCardDetails();
		cardDetails.setCardCVV("000");
		cardDetails.setCardExpiryDate("062016");
		cardDetails.setCardNumber("4111111111111111");
		cardDetails.setCardType("V");
		
		reqPaymentUsingCreditcard.setCreditCardDetails(cardDetails);
		
		// The bean from the balance query is reused, so this payment logs under the same session
		// id and adds its host record to the same report data.
		ResPaymentUsingCreditcard resPaymentUsingCreditcard = ivrWebService.executePaymentUsingCreditcard(ivrDataBean, reqPaymentUsingCreditcard);
		System.out.println("Response Code : " + resPaymentUsingCreditcard.getResponseCode());
		System.out.println("Payment ID : " + resPaymentUsingCreditcard.getPaymentId());
	}
}
