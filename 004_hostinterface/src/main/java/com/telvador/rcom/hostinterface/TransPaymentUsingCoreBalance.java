/*
 * Buys a pack for one MDN out of its core balance through a SOAP service, turns the reply into a
 * response code for the call flow, and records the host call in a report. getHostInterface resets
 * the per-call state, builds the tracking ID and takes the logger and report object from the IVR
 * bean; it then runs wsdlProcessor. wsdlProcessor reads the endpoint, timeouts and request fields
 * from a properties set, calls the port and fills the response object. The two methods share state
 * through fields, so wsdlProcessor depends on getHostInterface having set host, reportObject and
 * the request first.
 */
package com.telvador.rcom.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.hni.hostinterface.ITransaction;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.rcom.hostinterface.view.ReqPaymentUsingCoreBalance;
import com.telvador.rcom.hostinterface.view.ResPaymentUsingCoreBalance;
import com.telvador.util.AppProperties;
import com.telvador.util.IVRDataBean;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Param;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Request;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Response;

import java.net.URL;

import javax.xml.ws.BindingProvider;

import org.apache.log4j.Logger;

public class TransPaymentUsingCoreBalance implements ITransaction {
	ReqPaymentUsingCoreBalance reqPaymentUsingCoreBalance = null;
	ResPaymentUsingCoreBalance resPaymentUsingCoreBalance = new ResPaymentUsingCoreBalance();

	private String uniqueId = null;
	/**
	 * Keeps its initial "1" unless the host replies, so a null reply or an exception reports "1".
	 */
	private String responseCode = "1";

	Logger logger = Logger.getLogger(getClass());

	/**
	 * Report row for one host call; created in getHostInterface, filled in wsdlProcessor and
	 * inserted in its finally block.
	 */
	private IVRREPORTDATA.HOSTDETAILS.HOST host = null;
	private GetReportObject reportObject = null;
	/**
	 * Held as a field so the finally block can write it to the out params on every outcome,
	 * including null.
	 */
	private String errorCode = null;

	/**
	 * Always returns a response object, even when setup fails before the host is called. In
	 * that case its response code may never have been set.
	 */
	public ResPaymentUsingCoreBalance getHostInterface(
			IVRDataBean ivrDataBean, ReqPaymentUsingCoreBalance request) {
		try {
			uniqueId = Utilities.generateUniqueID();
			logger = ivrDataBean.getLogger();
			reportObject = ivrDataBean.getGetReportObject();
			host = reportObject.createReportHostObject();

			host.setHOSTTYPE("WS");
			host.setHOSTID("TRANS_BUY_PACK_BY_CORE_BALANCE");

			this.reqPaymentUsingCoreBalance = request;
			// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
			this.resPaymentUsingCoreBalance = new ResPaymentUsingCoreBalance();
			this.responseCode = "1";
			this.errorCode = null;
			// The generated ID, a dot and the session ID; it is sent as the request ID and
			// prefixes each log line of the call.
			uniqueId = uniqueId + "." + ivrDataBean.getSessionID();

			logger
					.debug(uniqueId
							+ "|"
							+ "TransPaymentUsingCoreBalance getHostInterface method start");

			wsdlProcessor();

			logger.debug(uniqueId + "|" + "Response Code to Call Flow : "
					+ responseCode);

			logger
					.debug(uniqueId
							+ "|"
							+ "TransPaymentUsingCoreBalance getHostInterface method end");
			return resPaymentUsingCoreBalance;
		}

		catch (Exception e) {
			// The bean may have handed back a null logger, so the class logger is restored before
			// the stack trace is printed.
			if (logger == null) {
				logger = Logger.getLogger(getClass());
			}
			Utilities.printStackTrace(logger, uniqueId, e);
		}
		return resPaymentUsingCoreBalance;
	}

	public void wsdlProcessor() {
		String MDN = null;
		String packName = null;
		CSSSOAPReciever csssoapReciever = null;
		CssInfoPort cssInfoPort = null;
		Response response = null;
		StringBuilder logBuilder = new StringBuilder(100);

		try {
			AppProperties appProperties = AppProperties
					.GetInstance("RCOM_CF_HSD_HOSTCONFIG");
			String serviceURL = null;

			serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL_PMT_CORE_BAL");
			// An empty, missing or "N" payment endpoint falls back to the general endpoint
			// property.
			if (serviceURL == null || "".equalsIgnoreCase(serviceURL) || "N".equalsIgnoreCase(serviceURL)) {
				serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL");
			}

			logger.debug(uniqueId + "|" + "Service URL : " + serviceURL);
			URL url = new URL(serviceURL);
			csssoapReciever = new CSSSOAPReciever(url);
			cssInfoPort = csssoapReciever.getCSSSoapReciever();

			String connectionTimeout = appProperties
					.getIVRProp("HOST_CONNECTION_TIMEOUT");
			String requestTimeout = appProperties
					.getIVRProp("HOST_REQUEST_TIMEOUT");
			BindingProvider bindingProvider = (BindingProvider) cssInfoPort;
			// Integer.parseInt throws on a missing or non-numeric timeout property; the catch
			// below then reports "1" and marks the host call FAILURE.
			bindingProvider.getRequestContext().put(
					"com.sun.xml.internal.ws.connect.timeout",
					Integer.parseInt(connectionTimeout));
			bindingProvider.getRequestContext().put(
					"com.sun.xml.internal.ws.request.timeout",
					Integer.parseInt(requestTimeout));

			MDN = reqPaymentUsingCoreBalance.getMDN();
			packName = reqPaymentUsingCoreBalance.getPackName();

			logBuilder.append(uniqueId + "|" + "Unique Id : " + uniqueId);
			logBuilder.append("|MDN : " + MDN);
			logBuilder.append("|Pack Name : " + packName);
			logger.debug(logBuilder.toString());

			Request request = new Request();

			request.setRequestId(uniqueId);
			request.setLangID(appProperties.getIVRProp("CSS_LANG_ID"));
			request.setRequestSource(appProperties
					.getIVRProp("CSS_REQUEST_SOURCE"));
			request.setRequestType(appProperties
					.getIVRProp("CSS_REQUEST_TYPE_BUY_PACK_USING_CORE_BAL"));
			request.setServiceID(MDN);
			request.setTimeStamp(Utilities.getTimeStamp(logger, appProperties
					.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));

			Param packInfo = new Param();
			packInfo.setId("PACK_NAME");
			packInfo.setValue(packName);
			packInfo.setType("STRING");
			request.getParam().add(packInfo);

			logger.debug(uniqueId + "|" + "Timestamp : "
					+ request.getTimeStamp());

			logger
					.debug(uniqueId
							+ "|"
							+ "Before calling Buy the pack using core balance Service");

			host
					.setHOSTMETHOD("cssInfo|"
							+ appProperties
									.getIVRProp("CSS_REQUEST_TYPE_BUY_PACK_USING_CORE_BAL"));
			// Pipe-joined in this order: request ID, language, source, request type, MDN, pack
			// name, timestamp.
			host.setHOSTINPARAMS(request.getRequestId() + "|"
					+ request.getLangID() + "|" + request.getRequestSource()
					+ "|" + request.getRequestType() + "|"
					+ request.getServiceID() + "|" + packInfo.getValue() + "|"
					+ request.getTimeStamp());
			// The start and end times bracket only the cssInfo call.
			host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger,
					"dd/MM/yyyy HH:mm:ss"));

			response = cssInfoPort.cssInfo(request);
			host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger,
					"dd/MM/yyyy HH:mm:ss"));
			request = null;

			logger
					.debug(uniqueId
							+ "|"
							+ "After calling Buy the pack using core balance Service");

			// A null response leaves responseCode at its initial "1" and sets the host status to FAILURE.
			if (response != null) {
				errorCode = response.getErrorCode();
				String errorMessage = response.getErrorMsg();

				logger.debug(uniqueId + "|" + "Host Response Error Code : "
						+ errorCode);

				// Success needs a non-empty code that matches the configured success code,
				// ignoring case.
				if (errorCode != null
						&& !"".equalsIgnoreCase(errorCode)
						&& appProperties.getIVRProp(
								"HOST_RESPONSE_ERROR_CODE_SUCCESS")
								.equalsIgnoreCase(errorCode)) {
					responseCode = "0";
					host.setHOSTRESPONSE("SUCCESS");
					host.setHOSTSTATUS("SUCCESS");

					String messageText = response.getMsgText();
					resPaymentUsingCoreBalance.setMessageText(messageText);

					logger.debug(uniqueId + "|" + "Message Text : "
							+ messageText);
				} else {
					// Any other code is passed to the call flow as is; a null or empty code is
					// passed back unchanged.
					responseCode = errorCode;
					host.setHOSTRESPONSE("FAILURE");
					host.setHOSTSTATUS("FAILURE");

					logger.debug(uniqueId + "|"
							+ "Host Response Error Message : " + errorMessage);
				}
			} else {
				host.setHOSTRESPONSE("FAILURE");
				host.setHOSTSTATUS("FAILURE");
			}
		} catch (Exception e) {
			// Covers any failure in this method, from building the URL through parsing the reply.
			responseCode = "1";
			host.setHOSTRESPONSE("FAILURE");
			host.setHOSTSTATUS("FAILURE");
			host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger,
					"dd/MM/yyyy HH:mm:ss"));
			Utilities.printStackTrace(logger, uniqueId, e);
			// The finally block still runs after this return, so the response code and report row
			// are written on this path too.
			return;
		} finally {
			// Runs on every path out of this method, so each call sets the response code and
			// inserts exactly one report row.
			resPaymentUsingCoreBalance.setResponseCode(responseCode);

			// The message text is set only on success, and the response object is new each call,
			// so a failed call carries no text from an earlier one; a host code X with text T
			// gives "X|T".
			host.setHOSTOUTPARAMS(errorCode + "|"
					+ resPaymentUsingCoreBalance.getMessageText());

			reportObject.insertHostDetail(reportObject.getIvrreportdata(),
					host);

			csssoapReciever = null;
			cssInfoPort = null;
			response = null;
			logBuilder = null;
		}
	}
}
