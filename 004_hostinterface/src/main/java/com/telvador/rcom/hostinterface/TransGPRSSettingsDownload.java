/*
 * Sends a GPRS settings request for a subscriber number to the SOAP info service and reports only
 * whether the service accepted it. getHostInterface builds a request id, stores the logger, the
 * report host record and the request in fields, resets the result and calls wsdlProcessor.
 * wsdlProcessor reads those fields, takes its endpoint and timeouts from RCOM_CF_HSD_HOSTCONFIG,
 * sends one cssInfo request and maps the reply's error code to responseCode "0" or "1". Its
 * finally block writes the response code into the result and inserts one host record into the
 * report per call.
 */
package com.telvador.rcom.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.hni.hostinterface.ITransaction;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.rcom.hostinterface.view.ReqGPRSSettingsDownload;
import com.telvador.rcom.hostinterface.view.ResGPRSSettingsDownload;
import com.telvador.util.AppProperties;
import com.telvador.util.IVRDataBean;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Request;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Response;

import java.net.URL;

import javax.xml.ws.BindingProvider;

import org.apache.log4j.Logger;

public class TransGPRSSettingsDownload implements ITransaction {

	ReqGPRSSettingsDownload reqGPRSSettingsDownload = null;
	ResGPRSSettingsDownload resGPRSSettingsDownload = new ResGPRSSettingsDownload();

	private String uniqueId = null;
	private String responseCode = "1";
	/**
	 * Starts as the class logger. getHostInterface replaces it with the session logger, and its
	 * catch restores the class logger if the bean returned null.
	 */
	Logger logger = Logger.getLogger(this.getClass());
	private IVRREPORTDATA.HOSTDETAILS.HOST host = null;
	private GetReportObject reportObject = null;

	private String errorCode = null;

	/**
	 * Calls the GPRS settings download service for the given request.
	 * 
	 * @param ivrDataBean
	 * @param request
	 * @return the response code holder
	 */
	public ResGPRSSettingsDownload getHostInterface(IVRDataBean ivrDataBean,
			ReqGPRSSettingsDownload request) {

		// Any exception here, including one from the bean accessors, is logged and swallowed. The
		// method then returns whatever response object the field holds at that moment, which is a
		// fresh instance only if the failure came after the reset below.
		try {
			uniqueId = Utilities.generateUniqueID();
			logger = ivrDataBean.getLogger();
			reportObject = ivrDataBean.getGetReportObject();
			host = reportObject.createReportHostObject();
			host.setHOSTTYPE("WS");
			host.setHOSTID("TRANS_GPRS_SETTINGS");
			this.reqGPRSSettingsDownload = request;
			// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
			this.resGPRSSettingsDownload = new ResGPRSSettingsDownload();
			this.responseCode = "1";
			this.errorCode = null;
			// The field now holds the generated id and the session id joined by a dot; for example
			// G7 and S1 give "G7.S1". That value serves as both the log prefix and the request id.
			this.uniqueId = uniqueId + "." + ivrDataBean.getSessionID();

			logger.debug(uniqueId + "|"
					+ "TransGPRSSettingsDownload getHostInterface method start");

			wsdlProcessor();
			logger.debug(uniqueId + "|" + "Response Code to Call Flow : "
					+ this.responseCode);
			logger.debug(uniqueId + "|"
					+ "TransGPRSSettingsDownload getHostInterface method end");

		} catch (Exception e) {
			if (logger == null) {
				logger = Logger.getLogger(this.getClass());
			}
			Utilities.printStackTrace(logger, this.uniqueId, e);

		}
		return this.resGPRSSettingsDownload;

	}

	@Override
	public void wsdlProcessor() {

		String MDN = null;
		CSSSOAPReciever css = null;
		CssInfoPort port = null;
		Response response = null;

		try {
			AppProperties appProperties = AppProperties
					.GetInstance("RCOM_CF_HSD_HOSTCONFIG");
			String serviceURL = null;

			serviceURL = appProperties
					.getIVRProp("CSS_ENDPOINT_URL_GPRS");

			// A missing, empty or "N" dedicated endpoint (case ignored) selects the shared
			// CSS_ENDPOINT_URL.
			if (serviceURL == null || "".equalsIgnoreCase(serviceURL)
					|| "N".equalsIgnoreCase(serviceURL)) {
				// Fall back to the common endpoint URL
				serviceURL = appProperties
						.getIVRProp("CSS_ENDPOINT_URL");

			}

			logger.debug(uniqueId + "|" + "Service URL : " + serviceURL);

			URL wsdlURL = new URL(serviceURL);
			css = new CSSSOAPReciever(wsdlURL);
			port = css.getCSSSoapReciever();
			// To set host connection timeout
			String hostConnectTimeout = appProperties
					.getIVRProp("HOST_CONNECTION_TIMEOUT");
			// To set host request timeout
			String hostRequestTimeout = appProperties
					.getIVRProp("HOST_REQUEST_TIMEOUT");
			BindingProvider bindingProvider = (BindingProvider) port;

			// The values are milliseconds for the JDK's internal JAX-WS runtime. A missing or
			// non-numeric property makes parseInt throw before the request is sent, and the catch
			// below reports a failure.
			bindingProvider.getRequestContext().put(
					"com.sun.xml.internal.ws.connect.timeout",
					Integer.parseInt(hostConnectTimeout));
			bindingProvider.getRequestContext().put(
					"com.sun.xml.internal.ws.request.timeout",
					Integer.parseInt(hostRequestTimeout));

			MDN = this.reqGPRSSettingsDownload.getMDN();

			logger.debug(uniqueId + "|" + "Unique Id : " + this.uniqueId);
			logger.debug(uniqueId + "|" + "MDN : " + MDN);
			Request req = new Request();
			req.setRequestId(this.uniqueId);
			req.setLangID(appProperties
					.getIVRProp("CSS_LANG_ID"));
			req.setRequestSource(appProperties
					.getIVRProp("CSS_REQUEST_SOURCE"));
			req.setRequestType(appProperties
					.getIVRProp("CSS_REQUEST_TYPE_GPRS_SETTINGS"));
			req.setServiceID(MDN);
			req.setTimeStamp(Utilities.getTimeStamp(logger, appProperties
					.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));

			logger.debug(uniqueId + "|" + "Timestamp : " + req.getTimeStamp());
			logger.debug(uniqueId + "|"
					+ "Before calling GPRS settings Service");

			this.host.setHOSTMETHOD("cssInfo" + "|"
					+ appProperties
							.getIVRProp("CSS_REQUEST_TYPE_GPRS_SETTINGS"));
			this.host.setHOSTINPARAMS(req.getRequestId()
					+ "|" + req.getLangID()
					+ "|" + req.getRequestSource()
					+ "|" + req.getRequestType()
					+ "|" + req.getServiceID()
					+ "|" + req.getTimeStamp());
			this.host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			response = port.cssInfo(req);
			this.host
					.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			req = null;

			logger.debug(uniqueId + "|" + "After calling GPRS settings Service");

			// A null reply leaves responseCode at the "1" set by getHostInterface and marks the
			// host record as FAILURE.
			if (response != null) {

				this.errorCode = response.getErrorCode();
				String errorMessage = response.getErrorMsg();

				logger.debug(uniqueId + "|" + "Host Response Error Code : "
						+ this.errorCode);

				// Success needs a non-empty error code that equals the configured success code,
				// ignoring case. No reply payload is read, so the result carries only the response
				// code.
				if (this.errorCode != null
						&& !"".equalsIgnoreCase(this.errorCode)
						&& appProperties
								.getIVRProp(
										"HOST_RESPONSE_ERROR_CODE_SUCCESS")
								.equalsIgnoreCase(this.errorCode)) {

					this.responseCode = "0";
					this.host.setHOSTRESPONSE("SUCCESS");
					this.host.setHOSTSTATUS("SUCCESS");

				} else {

					this.responseCode = "1";
					this.host.setHOSTRESPONSE("FAILURE");
					this.host.setHOSTSTATUS("FAILURE");
					logger.debug(uniqueId + "|"
							+ "Host Response Error Message : " + errorMessage);

				}

			} else {
				this.host.setHOSTRESPONSE("FAILURE");
				this.host.setHOSTSTATUS("FAILURE");
			}
		} catch (Exception e) {
			this.responseCode = "1";
			this.host.setHOSTRESPONSE("FAILURE");
			this.host.setHOSTSTATUS("FAILURE");
			// The end time is stamped here as well, so a failure raised before the call records an
			// end time with no start time.
			this.host
					.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			Utilities.printStackTrace(logger, this.uniqueId, e);

		} finally {

			this.resGPRSSettingsDownload.setResponseCode(this.responseCode);

			// Only the raw error code is recorded. It is null when no reply came back or the call
			// threw before it was read.
			this.host.setHOSTOUTPARAMS(this.errorCode);
			reportObject.insertHostDetail(reportObject.getIvrreportdata(),
					this.host);

			css = null;
			port = null;
			response = null;

		}

	}

}
