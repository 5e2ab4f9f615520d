/*
 * Sends a credit card payment through one cssInfo SOAP call and records the call as a host row in
 * the IVR report. The amount, target MDN, OTP, recharge type and card fields go as typed request
 * params. getHostInterface opens the report row and resets the per-call fields before calling
 * wsdlProcessor. wsdlProcessor builds the request and reads PAYMENT_ID from a successful reply. In
 * its finally block it sets the response code and inserts the row. On a host rejection the call
 * flow gets the host's own error code instead of "1".
 */
package com.telvador.rcom.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.hni.hostinterface.ITransaction;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.rcom.hostinterface.view.CreditCardDetails;
import com.telvador.rcom.hostinterface.view.ReqPaymentUsingCreditcard;
import com.telvador.rcom.hostinterface.view.ResPaymentUsingCreditcard;
import com.telvador.util.AppProperties;
import com.telvador.util.IVRDataBean;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Param;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Request;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Response;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Token;

import java.net.URL;

import javax.xml.ws.BindingProvider;

import org.apache.log4j.Logger;

/**
 * Pays by credit card for a recharge of an MDN and gives back the host's payment id.
 */
public class TransPaymentUsingCreditcard implements ITransaction {
	/**
	 * Set per call by getHostInterface. wsdlProcessor reads the MDN, amount, OTP, recharge type
	 * and card from it.
	 */
	ReqPaymentUsingCreditcard reqPaymentUsingCreditcard = null;
	ResPaymentUsingCreditcard resPaymentUsingCreditcard = new ResPaymentUsingCreditcard();

	private String uniqueId = null;
	/**
	 * Reset to "1" on each call. It becomes "0" on success, or the host's error code on a
	 * rejection.
	 */
	private String responseCode = "1";

	Logger logger = Logger.getLogger(getClass());

	private IVRREPORTDATA.HOSTDETAILS.HOST host = null;
	private GetReportObject reportObject = null;
	/**
	 * The host's error code from the reply; it goes into the report's out params and, on
	 * rejection, to the call flow.
	 */
	private String errorCode = null;

	public ResPaymentUsingCreditcard getHostInterface(
			IVRDataBean ivrDataBean, ReqPaymentUsingCreditcard request) {
		try {
			uniqueId = Utilities.generateUniqueID();
			logger = ivrDataBean.getLogger();
			reportObject = ivrDataBean.getGetReportObject();
			host = reportObject.createReportHostObject();

			host.setHOSTTYPE("WS");
			host.setHOSTID("TRANS_BUY_PACK_BY_CREDIT_CARD");

			this.reqPaymentUsingCreditcard = request;
			// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
			this.resPaymentUsingCreditcard = new ResPaymentUsingCreditcard();
			this.responseCode = "1";
			this.errorCode = null;
			// uniqueId becomes the generated id, a dot and the session id. It is both the CSS
			// request id and the log prefix.
			uniqueId = uniqueId + "." + ivrDataBean.getSessionID();

			logger.debug(uniqueId + "|" + "TransPaymentUsingCreditcard getHostInterface method start");

			wsdlProcessor();

			logger.debug(uniqueId + "|" + "Response Code to Call Flow : " + responseCode);
			logger.debug(uniqueId + "|" + "TransPaymentUsingCreditcard getHostInterface method end");
			return resPaymentUsingCreditcard;
		}

		catch (Exception e) {
			// The bean's logger may be null, so a class logger is put back before the stack trace
			// is printed.
			if (logger == null) {
				logger = Logger.getLogger(getClass());
			}
			Utilities.printStackTrace(logger, uniqueId, e);
		}
		// After a setup exception, the response in the field is returned even though wsdlProcessor
		// may never have filled it.
		return resPaymentUsingCreditcard;
	}

	public void wsdlProcessor() {
		String MDN = null;
		CSSSOAPReciever csssoapReciever = null;
		CssInfoPort cssInfoPort = null;
		Response response = null;

		try {
			AppProperties appProperties = AppProperties.GetInstance("RCOM_CF_HSD_HOSTCONFIG");
			String serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL");

			logger.debug(uniqueId + "|" + "Service URL : " + serviceURL);
			URL url = new URL(serviceURL);
			csssoapReciever = new CSSSOAPReciever(url);
			cssInfoPort = csssoapReciever.getCSSSoapReciever();

			String connectionTimeout = appProperties.getIVRProp("HOST_CONNECTION_TIMEOUT");
			String requestTimeout = appProperties.getIVRProp("HOST_REQUEST_TIMEOUT");
			BindingProvider bindingProvider = (BindingProvider) cssInfoPort;
			// Integer.parseInt throws on a missing or non-numeric timeout; the catch then reports
			// failure with code "1".
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", Integer.parseInt(connectionTimeout));
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.request.timeout", Integer.parseInt(requestTimeout));

			MDN = reqPaymentUsingCreditcard.getMDN();
			// Every card getter below needs this object non-null. A null card throws into the
			// catch and the call reports code "1".
			CreditCardDetails card = reqPaymentUsingCreditcard.getCreditCardDetails();

			// Only the MDN, amount and target MDN are logged; no card field and no OTP reaches the
			// log.
			logger.debug(uniqueId + "|" + "Unique Id : " + uniqueId + "|MDN : " + MDN
					+ "|Amount : " + reqPaymentUsingCreditcard.getAmount()
					+ "|MDN To Be Recharged : " + reqPaymentUsingCreditcard.getMDNToBeRecharged());

			Request request = new Request();
			request.setRequestId(uniqueId);
			request.setLangID(appProperties.getIVRProp("CSS_LANG_ID"));
			request.setRequestSource(appProperties.getIVRProp("CSS_REQUEST_SOURCE"));
			request.setRequestType(appProperties.getIVRProp("CSS_REQUEST_TYPE_PAYMENT_USING_CREDIT_CARD"));
			request.setServiceID(MDN);
			request.setTimeStamp(Utilities.getTimeStamp(logger, appProperties.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));

			// Params are added in this order, each typed STRING. A null value is still added, as a
			// param with a null value.
			addParam(request, "AMOUNT", reqPaymentUsingCreditcard.getAmount());
			addParam(request, "MDN_TO_BE_RECHARGED", reqPaymentUsingCreditcard.getMDNToBeRecharged());
			addParam(request, "OTP", reqPaymentUsingCreditcard.getOTP());
			addParam(request, "RC_TYPE", reqPaymentUsingCreditcard.getRcType());
			addParam(request, "CARD_TYPE", card.getCardType());
			addParam(request, "CARD_NUMBER", card.getCardNumber());
			addParam(request, "CARD_CVV", card.getCardCVV());
			addParam(request, "CARD_EXPIRY_DATE", card.getCardExpiryDate());

			logger.debug(uniqueId + "|" + "Timestamp : " + request.getTimeStamp());
			logger.debug(uniqueId + "|" + "Before calling payment using credit card Service");

			host.setHOSTMETHOD("cssInfo|" + appProperties.getIVRProp("CSS_REQUEST_TYPE_PAYMENT_USING_CREDIT_CARD"));
			// The card's details stay out of the report.
			host.setHOSTINPARAMS(request.getRequestId() + "|" + request.getLangID() + "|" + request.getRequestSource()
					+ "|" + request.getRequestType() + "|" + request.getServiceID() + "|" + reqPaymentUsingCreditcard.getAmount()
					+ "|" + reqPaymentUsingCreditcard.getMDNToBeRecharged() + "|" + request.getTimeStamp());
			// The start and end stamps bracket only the cssInfo call.
			host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));

			response = cssInfoPort.cssInfo(request);
			host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			request = null;

			logger.debug(uniqueId + "|" + "After calling payment using credit card Service");

			if (response != null) {
				errorCode = response.getErrorCode();
				String errorMessage = response.getErrorMsg();

				logger.debug(uniqueId + "|" + "Host Response Error Code : " + errorCode);

				// Success needs a non-empty error code matching the configured success code,
				// ignoring case. A null or empty code takes the failure branch, which hands that
				// same null or empty value to the call flow as its response code.
				if (errorCode != null
						&& !"".equalsIgnoreCase(errorCode)
						&& appProperties.getIVRProp("HOST_RESPONSE_ERROR_CODE_SUCCESS").equalsIgnoreCase(errorCode)) {
					responseCode = "0";
					host.setHOSTRESPONSE("SUCCESS");
					host.setHOSTSTATUS("SUCCESS");

					// The last PAYMENT_ID param of the reply's tokens is the payment id.
					String paymentId = null;
					// Ids compare ignoring case. With no PAYMENT_ID param anywhere in the reply,
					// the payment id stays null.
					for (Token token : response.getMsgTokens().getToken()) {
						for (Param param : token.getMsgParam().getParam()) {
							if (param.getId().equalsIgnoreCase("PAYMENT_ID")) {
								paymentId = param.getValue();
							}
						}
					}
					resPaymentUsingCreditcard.setPaymentId(paymentId);

					logger.debug(uniqueId + "|" + "Payment ID : " + paymentId);
				} else {
					// As for the core balance payment, the host's own error code goes to the call
					// flow.
					responseCode = errorCode;
					host.setHOSTRESPONSE("FAILURE");
					host.setHOSTSTATUS("FAILURE");

					logger.debug(uniqueId + "|" + "Host Response Error Message : " + errorMessage);
				}
			} else {
				// A null reply leaves responseCode at the "1" set by getHostInterface.
				host.setHOSTRESPONSE("FAILURE");
				host.setHOSTSTATUS("FAILURE");
			}
		} catch (Exception e) {
			// An exception reports "1" even if the host had already answered and responseCode held
			// "0" or the host's own code.
			responseCode = "1";
			host.setHOSTRESPONSE("FAILURE");
			host.setHOSTSTATUS("FAILURE");
			host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			Utilities.printStackTrace(logger, uniqueId, e);
		} finally {
			resPaymentUsingCreditcard.setResponseCode(responseCode);
			// The out params hold only the error code and the payment id joined by |, with any
			// null written as "null".
			host.setHOSTOUTPARAMS(errorCode + "|" + resPaymentUsingCreditcard.getPaymentId());
			reportObject.insertHostDetail(reportObject.getIvrreportdata(), host);

			csssoapReciever = null;
			cssInfoPort = null;
			response = null;
		}
	}

	/**
	 * Appends one STRING-typed param to the request's param list in call order; a repeated id is
	 * added again without any check.
	 */
	private void addParam(Request request, String id, String value) {
		Param param = new Param();
		param.setId(id);
		param.setValue(value);
		param.setType("STRING");
		request.getParam().add(param);
	}
}
