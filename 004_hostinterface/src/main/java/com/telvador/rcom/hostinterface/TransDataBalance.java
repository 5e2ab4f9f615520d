/*
 * Fetches a subscriber's core and RConnect balances through one cssInfo SOAP call and records that
 * call as a host row in the IVR report. getHostInterface opens the report row and resets the
 * per-call fields, then calls wsdlProcessor. wsdlProcessor builds the request from the
 * RCOM_CF_HSD_HOSTCONFIG properties, calls the host and picks the balance tokens out of the reply.
 * In its finally block it stores the response code and inserts the row. The two methods share
 * state only through fields, so wsdlProcessor works only after getHostInterface has set host,
 * reportObject, uniqueId and the request.
 */
package com.telvador.rcom.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.hni.hostinterface.ITransaction;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.rcom.hostinterface.view.ReqDataBalance;
import com.telvador.rcom.hostinterface.view.ResDataBalance;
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
 * Gets the core and RConnect balances with their expiry dates. Keeps per-call state in fields, so
 * each instance serves one request.
 */
public class TransDataBalance implements ITransaction {
	/**
	 * Set per call by getHostInterface; wsdlProcessor reads the MDN from it.
	 */
	ReqDataBalance reqDataBalance = null;
	ResDataBalance resDataBalance = new ResDataBalance();
	private String uniqueId = null;
	/**
	 * Starts at "1" so that any path which never reaches the success branch reports failure to the
	 * call flow.
	 */
	private String responseCode = "1";
	Logger logger = Logger.getLogger(getClass());

	private IVRREPORTDATA.HOSTDETAILS.HOST host = null;
	private GetReportObject reportObject = null;

	/**
	 * The host's raw error code, written into the report's out params on every path; it stays null
	 * when no reply arrives.
	 */
	private String errorCode = null;

	/**
	 * @param ivrDataBean - The Data Bean/Context Object inside the IVR system
	 * @param request - The Request Object from the Call Flow for performing the transaction
	 * @return ResDataBalance - The Response Object is returned to the Call Flow
	 */
	public ResDataBalance getHostInterface(IVRDataBean ivrDataBean, ReqDataBalance request) {
		try {
			uniqueId = Utilities.generateUniqueID();
			logger = ivrDataBean.getLogger();
			reportObject = ivrDataBean.getGetReportObject();
			host = reportObject.createReportHostObject();
			host.setHOSTTYPE("WS");
			host.setHOSTID("TRANS_DATA_BALANCE");

			reqDataBalance = request;
			// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
			resDataBalance = new ResDataBalance();
			responseCode = "1";
			errorCode = null;
			// uniqueId becomes the generated id, a dot and the session id. It serves as the CSS
			// request id and prefixes every log line.
			uniqueId += "." + ivrDataBean.getSessionID();
			logger.debug(uniqueId + "|" + "TransDataBalance getHostInterface method start");

			wsdlProcessor();

			logger.debug(uniqueId + "|" + "Response Code to Call Flow : " + responseCode);
			logger.debug(uniqueId + "|" + "TransDataBalance getHostInterface method end");
			return resDataBalance;
		} catch (Exception e) {
			// The bean's logger may be null here, so a class logger is put back before the stack
			// trace is printed.
			if (logger == null) {
				logger = Logger.getLogger(getClass());
			}
			Utilities.printStackTrace(logger, uniqueId, e);
			// When setup throws before wsdlProcessor runs, the returned response was never filled
			// by wsdlProcessor.
			return resDataBalance;
		}
	}

	@Override
	public void wsdlProcessor() {
		String MDN = null;

		CSSSOAPReciever csssoapReciever = null;
		CssInfoPort cssInfoPort = null;

		Response response = null;

		try {
			// The endpoint, timeouts and every CSS request field below come from this one property
			// set.
			AppProperties appProperties = AppProperties.GetInstance("RCOM_CF_HSD_HOSTCONFIG");
			String serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL");
			logger.debug(uniqueId + "|" + "Service URL : " + serviceURL);

			URL url = new URL(serviceURL);
			csssoapReciever = new CSSSOAPReciever(url);
			cssInfoPort = csssoapReciever.getCSSSoapReciever();

			String connectionTimeout = appProperties.getIVRProp("HOST_CONNECTION_TIMEOUT");
			String requestTimeout = appProperties.getIVRProp("HOST_REQUEST_TIMEOUT");
			BindingProvider bindingProvider = (BindingProvider) cssInfoPort;
			// The timeouts go under the JDK's internal JAX-WS property names. Integer.parseInt
			// throws on a missing or non-numeric value, which ends in the catch as a failure.
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", Integer.parseInt(connectionTimeout));
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.request.timeout", Integer.parseInt(requestTimeout));

			MDN = reqDataBalance.getMDN();
			logger.debug(uniqueId + "|" + "Unique Id : " + uniqueId);
			logger.debug(uniqueId + "|" + "MDN : " + MDN);

			Request request = new Request();
			request.setRequestId(uniqueId);
			request.setLangID(appProperties.getIVRProp("CSS_LANG_ID"));
			request.setRequestSource(appProperties.getIVRProp("CSS_REQUEST_SOURCE"));
			request.setRequestType(appProperties.getIVRProp("CSS_REQUEST_TYPE_DATA_BALANCE"));
			request.setServiceID(MDN);
			request.setTimeStamp(Utilities.getTimeStamp(logger, appProperties.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));
			logger.debug(uniqueId + "|" + "Timestamp : " + request.getTimeStamp());

			logger.debug(uniqueId + "|" + "Before calling dataBalance Service");
			host.setHOSTMETHOD("cssInfo" + "|" + appProperties.getIVRProp("CSS_REQUEST_TYPE_DATA_BALANCE"));
			// The request fields are joined with | in the order they were set, to form the
			// report's in params.
			host.setHOSTINPARAMS(request.getRequestId() + "|" + request.getLangID() + "|" + request.getRequestSource() + "|" + request.getRequestType() + "|" + request.getServiceID() + "|" + request.getTimeStamp());
			// The start and end stamps bracket only the cssInfo call itself.
			host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			response = cssInfoPort.cssInfo(request);
			host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			request = null;
			logger.debug(uniqueId + "|" + "After calling dataBalance Service");

			if (response != null) {
				errorCode = response.getErrorCode();
				String errorMessage = response.getErrorMsg();
				logger.debug(uniqueId + "|" + "Host Response Error Code : " + errorCode);
				// Success needs a non-empty error code equal, ignoring case, to the configured
				// HOST_RESPONSE_ERROR_CODE_SUCCESS value. Anything else, including a null or empty
				// code, takes the failure branch.
				if (errorCode != null && !"".equalsIgnoreCase(errorCode) && appProperties.getIVRProp("HOST_RESPONSE_ERROR_CODE_SUCCESS").equalsIgnoreCase(errorCode)) {
					responseCode = "0";
					host.setHOSTRESPONSE("SUCCESS");
					host.setHOSTSTATUS("SUCCESS");

					// As in TransAccountBalance, the last token of each balance name wins.
					Token coreToken = null;
					Token rconnectToken = null;
					// Tokens whose BALANCE_NAME matches neither name are ignored. If either name
					// never appears, its token stays null and paramValue leaves both of its fields
					// null.
					for (Token token : response.getMsgTokens().getToken()) {
						String balanceName = paramValue(token, "BALANCE_NAME");
						if ("CORE BALANCE".equalsIgnoreCase(balanceName)) {
							coreToken = token;
						}
						if ("RCONNECT BALANCE".equalsIgnoreCase(balanceName)) {
							rconnectToken = token;
						}
					}
					resDataBalance.setCoreBalance(paramValue(coreToken, "VALUE"));
					resDataBalance.setCoreBalanceExpiryDate(paramValue(coreToken, "VALIDITY"));
					resDataBalance.setRconnectBalance(paramValue(rconnectToken, "VALUE"));
					resDataBalance.setRconnectBalanceExpiryDate(paramValue(rconnectToken, "VALIDITY"));
					logger.debug(uniqueId + "|" + "Core Balance : " + resDataBalance.getCoreBalance() + "|" + resDataBalance.getCoreBalanceExpiryDate());
					logger.debug(uniqueId + "|" + "RConnect Balance : " + resDataBalance.getRconnectBalance() + "|" + resDataBalance.getRconnectBalanceExpiryDate());
				} else {
					responseCode = "1";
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
			responseCode = "1";
			host.setHOSTRESPONSE("FAILURE");
			host.setHOSTSTATUS("FAILURE");
			// The end time is stamped again because the exception may have come before cssInfo
			// returned.
			host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			Utilities.printStackTrace(logger, uniqueId, e);
		} finally {
			// Runs on every way out of the try, so each call stores its code on the response and
			// inserts its host row.
			resDataBalance.setResponseCode(responseCode);
			// The out params are the error code and the four balance values joined by |; string
			// concatenation writes any null as "null".
			host.setHOSTOUTPARAMS(errorCode + "|" + resDataBalance.getCoreBalance() + "|" + resDataBalance.getCoreBalanceExpiryDate()
					+ "|" + resDataBalance.getRconnectBalance() + "|" + resDataBalance.getRconnectBalanceExpiryDate());
			reportObject.insertHostDetail(reportObject.getIvrreportdata(), host);
			csssoapReciever = null;
			cssInfoPort = null;
			response = null;
		}
	}

	/**
	 * Returns the last value of the token's param with this id, or null when the token has none.
	 */
	private String paramValue(Token token, String id) {
		String value = null;
		if (token != null) {
			for (Param param : token.getMsgParam().getParam()) {
				if (param.getId().equalsIgnoreCase(id)) {
					value = param.getValue();
				}
			}
		}
		return value;
	}
}
