/*
 * getHostInterface resets the per-call fields and forms the request id from a fresh UUID and the
 * session id, then runs wsdlProcessor. That method reads the webservice_data settings, builds the
 * CSS port with connect and request timeouts, sends one cssInfo push-SMS request for the MDN and
 * maps the reply's error code to response code 0 or 1. Whatever happens, its finally block sets
 * the response code and adds one HOST row to the session's report. Exceptions are logged rather
 * than rethrown.
 */
package com.telvador.rcom.Data.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.Data.hostinterface.view.ReqPushSMS;
import com.telvador.rcom.Data.hostinterface.view.ResPushSMS;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.util.AppProperties;
import com.telvador.util.IVRDataBean;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Request;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Response;

import java.net.URL;

import javax.xml.ws.BindingProvider;

import org.apache.log4j.Logger;

/**
 * Asks the host to push an SMS to the MDN; only the response code comes back. Per-call state lives
 * in fields, so an instance serves one request at a time.
 */
public class TransPushSMS implements ITransaction {

	/**
	 * wsdlProcessor reads this field, host and reportObject, so it works only after
	 * getHostInterface has set them.
	 */
	ReqPushSMS reqPushSMS = null;
	ResPushSMS resPushSMS = new ResPushSMS();

	private String uniqueId = null;
	/**
	 * Starts as failure. Only a reply whose error code matches the configured success code turns
	 * it to 0.
	 */
	private String responseCode = "1";
	Logger logger = Logger.getLogger(this.getClass());
	private IVRREPORTDATA.HOSTDETAILS.HOST host = null;
	private GetReportObject reportObject = null;
	/**
	 * The host's raw error code, kept for the report row. It stays null when no reply arrives.
	 */
	private String errorCode = null;

	public ResPushSMS getHostInterface(IVRDataBean ivrDataBean, ReqPushSMS request) {
		try {
			// This assigns the field, not a local. It is then extended to UUID.sessionID (for
			// example a UUID plus .S1 for session S1). That whole string is the request id and the
			// prefix of every log line.
			uniqueId = Utilities.generateUniqueID();
			logger = ivrDataBean.getLogger();
			reportObject = ivrDataBean.getGetReportObject();
			// A new row on each call, so every call adds its own row.
			host = reportObject.createReportHostObject();
			host.setHOSTTYPE("WS");
			host.setHOSTID("TRANS_PUSH_SMS");
			this.reqPushSMS = request;
			// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
			this.resPushSMS = new ResPushSMS();
			this.responseCode = "1";
			this.errorCode = null;
			this.uniqueId = uniqueId + "." + ivrDataBean.getSessionID();

			logger.debug(uniqueId + "|" + "TransPushSMS getHostInterface method start");
			wsdlProcessor();
			logger.debug(uniqueId + "|" + "Response Code to Call Flow : " + this.responseCode);
			logger.debug(uniqueId + "|" + "TransPushSMS getHostInterface method end");
		} catch (Exception e) {
			// ivrDataBean.getLogger() may have returned null. The class logger makes sure the
			// stack trace is still written.
			if (logger == null) {
				logger = Logger.getLogger(this.getClass());
			}
			Utilities.printStackTrace(logger, this.uniqueId, e);
		}
		// Exceptions end as log entries, so the caller learns of a failure only from the returned
		// object.
		return this.resPushSMS;
	}

	@Override
	public void wsdlProcessor() {
		String MDN = null;
		CSSSOAPReciever css = null;
		CssInfoPort port = null;
		Response response = null;
		try {
			// The webservice_data set is read from the classpath on first use, unless
			// AppProperties.setInstance loaded a copy from a folder.
			AppProperties appProperties = AppProperties.GetInstance("webservice_data");
			String serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL");
			logger.debug(uniqueId + "|" + "Service URL : " + serviceURL);

			// A malformed URL throws MalformedURLException here, which the catch below records as
			// a FAILURE row.
			URL wsdlURL = new URL(serviceURL);
			css = new CSSSOAPReciever(wsdlURL);
			port = css.getCSSSoapReciever();
			String hostConnectTimeout = appProperties.getIVRProp("HOST_CONNECTION_TIMEOUT");
			String hostRequestTimeout = appProperties.getIVRProp("HOST_REQUEST_TIMEOUT");
			BindingProvider bindingProvider = (BindingProvider) port;
			// Integer.parseInt throws when a timeout key is missing or not a number. The host is
			// then never called and the row records FAILURE.
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", Integer.parseInt(hostConnectTimeout));
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.request.timeout", Integer.parseInt(hostRequestTimeout));

			MDN = this.reqPushSMS.getMDN();
			logger.debug(uniqueId + "|" + "Unique Id : " + this.uniqueId);
			logger.debug(uniqueId + "|" + "MDN : " + MDN);

			// Only the six header fields are set and no Param is added, so the push names the
			// subscriber only through the MDN as service id.
			Request req = new Request();
			req.setRequestId(uniqueId);
			req.setLangID(appProperties.getIVRProp("CSS_LANG_ID"));
			req.setRequestSource(appProperties.getIVRProp("CSS_REQUEST_SOURCE"));
			req.setRequestType(appProperties.getIVRProp("CSS_REQUEST_TYPE_PUSH_SMS"));
			req.setServiceID(MDN);
			// The request stamp uses the configured CSS_REQUEST_TIMESTAMP_FORMAT, while the report
			// times use dd/MM/yyyy HH:mm:ss. A null pattern makes SimpleDateFormat throw.
			req.setTimeStamp(Utilities.getTimeStamp(logger, appProperties.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));

			logger.debug(uniqueId + "|" + "Timestamp : " + req.getTimeStamp());
			logger.debug(uniqueId + "|" + "Before calling push SMS Service");

			// For a configured type X the method reads cssInfo|X. The in params are the six header
			// values joined by |.
			this.host.setHOSTMETHOD("cssInfo" + "|" + appProperties.getIVRProp("CSS_REQUEST_TYPE_PUSH_SMS"));
			this.host.setHOSTINPARAMS(req.getRequestId() + "|" + req.getLangID() + "|" + req.getRequestSource()
					+ "|" + req.getRequestType() + "|" + req.getServiceID() + "|" + req.getTimeStamp());
			// The start and end times bracket only the cssInfo call, so their gap is the host
			// round trip.
			this.host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			response = port.cssInfo(req);
			this.host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			req = null;

			logger.debug(uniqueId + "|" + "After calling push SMS Service");

			if (response != null) {
				this.errorCode = response.getErrorCode();
				String errorMessage = response.getErrorMsg();

				logger.debug(uniqueId + "|" + "Host Response Error Code : " + this.errorCode);

				// Example, with the success key set to 0: a reply code 0 gives responseCode 0,
				// while E12, an empty code or a null code give 1. If the key is missing, the call
				// on null throws and the catch records FAILURE.
				if (this.errorCode != null && !"".equalsIgnoreCase(this.errorCode)
						&& appProperties.getIVRProp("HOST_RESPONSE_ERROR_CODE_SUCCESS").equalsIgnoreCase(this.errorCode)) {
					this.responseCode = "0";
					this.host.setHOSTRESPONSE("SUCCESS");
					this.host.setHOSTSTATUS("SUCCESS");
				} else {
					this.responseCode = "1";
					this.host.setHOSTRESPONSE("FAILURE");
					this.host.setHOSTSTATUS("FAILURE");
					logger.debug(uniqueId + "|" + "Host Response Error Message : " + errorMessage);
				}
			} else {
				// No reply: the row is marked FAILURE, and responseCode keeps the 1 that
				// getHostInterface set.
				this.host.setHOSTRESPONSE("FAILURE");
				this.host.setHOSTSTATUS("FAILURE");
			}
		} catch (Exception e) {
			// An exception from settings, URL, timeouts or the host call re-stamps the end time,
			// replacing one that was set after a reply.
			this.responseCode = "1";
			this.host.setHOSTRESPONSE("FAILURE");
			this.host.setHOSTSTATUS("FAILURE");
			this.host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			Utilities.printStackTrace(logger, this.uniqueId, e);
		} finally {
			// This runs on every path out of the try. The response carries the final code, and
			// HOSTOUTPARAMS holds the raw error code, or null when no reply came.
			this.resPushSMS.setResponseCode(this.responseCode);
			this.host.setHOSTOUTPARAMS(this.errorCode);
			// insertHostDetail creates HOSTDETAILS with the first row. The GetReportObject must
			// already hold its IVRREPORTDATA.
			reportObject.insertHostDetail(reportObject.getIvrreportdata(), this.host);
			css = null;
			port = null;
			response = null;
		}
	}
}
