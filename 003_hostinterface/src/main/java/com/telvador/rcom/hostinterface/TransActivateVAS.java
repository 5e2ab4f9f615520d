/*
 * Sends a value-added-service activation for one subscriber number to a SOAP web service and turns
 * the reply into a response code for the caller. getHostInterface resets per-call state from the
 * request and session bean, then wsdlProcessor builds the request from configuration properties,
 * calls the port with configured timeouts and maps the returned error code. The host field
 * collects a report record (method, inputs, start and end times, status, output), which the
 * finally block writes through the report object whether the call succeeded, returned nothing or
 * threw. The response code is "0" on success, "1" on local failure, and otherwise the host's own
 * error code.
 */
package com.telvador.rcom.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.hni.hostinterface.ITransaction;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.rcom.hni.hostinterface.view.ReqActivateVAS;
import com.telvador.rcom.hni.hostinterface.view.ResActivateVAS;
import com.telvador.util.AppProperties;
import com.telvador.util.IVRDataBean;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Param;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Request;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Response;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.ws.BindingProvider;

import org.apache.log4j.Logger;

public class TransActivateVAS implements ITransaction {

	ReqActivateVAS reqActivateVAS = null;
	ResActivateVAS resActivateVAS = null;

	private String uniqueId = null;
	private String responseCode = "1";
	Logger logger = null;

	private IVRREPORTDATA.HOSTDETAILS.HOST host = null;
	private GetReportObject reportObject = null;
	/**
	 * Kept as a field so the finally block can write the host's raw code into the report output
	 * even when the call later fails.
	 */
	private String errorCode = null;

	public TransActivateVAS() {
		resActivateVAS = new ResActivateVAS();
	}

	/**
	 * The session id from the bean becomes both the SOAP request id and the prefix of every log
	 * line, and the returned object is the one wsdlProcessor filled, so it is never null.
	 */
	public ResActivateVAS getHostInterface(IVRDataBean ivrDataBean, ReqActivateVAS request) {
		this.logger = ivrDataBean.getLogger();
		this.reportObject = ivrDataBean.getGetReportObject();
		this.host = this.reportObject.createReportHostObject();
		this.host.setHOSTTYPE("WS");
		this.host.setHOSTID("TRANS_ACTIVATE_VAS");
		this.reqActivateVAS = request;
		// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
		this.resActivateVAS = new ResActivateVAS();
		// Starts at failure, so any path that never reaches a success reply leaves "1" unless the
		// host supplies its own code.
		this.responseCode = "1";
		this.errorCode = null;
		this.uniqueId = ivrDataBean.getSessionID();
		this.logger.debug(this.uniqueId + "|" + "TransActivateVAS getHostInterface method start");
		wsdlProcessor();
		this.logger.debug(this.uniqueId + "|" + "Response Code to Call Flow : " + this.responseCode);
		this.logger.debug(this.uniqueId + "|" + "TransActivateVAS getHostInterface method end");
		
		return this.resActivateVAS;
	}

	/**
	 * Relies on logger, host, reportObject and reqActivateVAS being set by getHostInterface, so it
	 * must run only after that setup.
	 */
	public void wsdlProcessor() {
		String MDN = null;
		String packCode = null;
		CSSSOAPReciever csssoapReciever = null;
		CssInfoPort cssInfoPort = null;
		Response response = null;
		try {
			AppProperties appProperties = AppProperties.GetInstance("Postpaid_IVR_CONFIG");
			String serviceURL = null;
			serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL_ACT_VAS");
			// A dedicated endpoint wins unless it is missing, empty or "N"; for example
			// CSS_ENDPOINT_URL_ACT_VAS=N sends the call to the shared CSS_ENDPOINT_URL.
			if (serviceURL == null || "".equalsIgnoreCase(serviceURL) || "N".equalsIgnoreCase(serviceURL)) {
				serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL");
			}
			this.logger.debug(this.uniqueId + "|" + "Service URL : " + serviceURL);

			URL url = new URL(serviceURL);
			csssoapReciever = new CSSSOAPReciever(url);
			cssInfoPort = csssoapReciever.getCSSSoapReciever();
			String connectionTimeout = appProperties.getIVRProp("HOST_CONNECTION_TIMEOUT");
			String requestTimeout = appProperties.getIVRProp("HOST_REQUEST_TIMEOUT");
			BindingProvider bindingProvider = (BindingProvider) cssInfoPort;
			// A missing or non-numeric timeout property throws NumberFormatException here, which
			// the general catch turns into code "1" before any request is sent.
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", Integer.parseInt(connectionTimeout));
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.request.timeout", Integer.parseInt(requestTimeout));

			MDN = this.reqActivateVAS.getMDN();
			packCode = this.reqActivateVAS.getPackCode();

			this.logger.debug(this.uniqueId + "|" + "Unique Id : " + this.uniqueId);
			this.logger.debug(this.uniqueId + "|" + "MDN : " + MDN);
			this.logger.debug(this.uniqueId + "|" + "Pack Code : " + packCode);

			Request request = new Request();
			request.setRequestId(this.uniqueId); 
			request.setLangID(appProperties.getIVRProp("CSS_LANG_ID"));
			request.setRequestSource(appProperties.getIVRProp("CSS_REQUEST_SOURCE"));
			request.setRequestType(appProperties.getIVRProp("CSS_REQUEST_TYPE_ACTIVATE_VAS"));
			request.setServiceID(MDN);
			request.setTimeStamp(Utilities.getTimeStamp(this.logger, appProperties.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));

			// The pack code travels as one Param typed INTEGER, though its value is passed through
			// as the request's string unchanged.
			Param packInfo = new Param();
			packInfo.setId("PACK_CODE");
			packInfo.setValue(packCode);
			packInfo.setType("INTEGER");

			request.getParam().add(packInfo);

			this.logger.debug(this.uniqueId + "|" + "Timestamp : " + request.getTimeStamp());
			this.logger.debug(this.uniqueId + "|" + "Before calling activate VAS Service");

			this.host.setHOSTMETHOD("cssInfo|" + appProperties.getIVRProp("CSS_REQUEST_TYPE_ACTIVATE_VAS"));

			// Report inputs are pipe-joined in a fixed order: request id, language, source,
			// request type, MDN, pack code, timestamp.
			this.host.setHOSTINPARAMS(request.getRequestId() + "|" + request.getLangID() + "|" + request.getRequestSource() + "|" + request.getRequestType() + "|" + request.getServiceID() + "|" + packInfo.getValue() + "|" + request.getTimeStamp());

			// The start and end stamps bracket only the remote call, so the recorded span leaves
			// out endpoint and request setup.
			this.host.setHOSTSTDATETIME(Utilities.getTimeStamp(this.logger, "dd/MM/yyyy HH:mm:ss"));

			response = cssInfoPort.cssInfo(request);

			this.host.setHOSTENDDATETIME(Utilities.getTimeStamp(this.logger, "dd/MM/yyyy HH:mm:ss"));

			request = null;

			this.logger.debug(this.uniqueId + "|" + "After calling activate VAS Service");

			// A null response leaves responseCode and errorCode as each call starts them, "1" and
			// null, and the call is still reported in the finally block.
			if (response != null) {
				this.errorCode = response.getErrorCode();
				String errorMessage = response.getErrorMsg();

				this.logger.debug(this.uniqueId + "|" + "Host Response Error Code : " + this.errorCode);

				// Success needs a non-empty code equal, ignoring case, to the configured success
				// code; with "0" configured, a reply of "0" gives response code "0", while "E101"
				// gives response code "E101".
				if ((this.errorCode != null) && (!"".equalsIgnoreCase(this.errorCode)) && (appProperties.getIVRProp("HOST_RESPONSE_ERROR_CODE_SUCCESS").equalsIgnoreCase(this.errorCode)))
				{
					this.responseCode = "0";

					this.host.setHOSTRESPONSE("SUCCESS");
					this.host.setHOSTSTATUS("SUCCESS");

					String messageText = response.getMsgText();
					this.resActivateVAS.setMessageText(messageText);

					this.logger.debug(this.uniqueId + "|" + "Message Text : " + messageText);
				} else {
					// The caller receives the host's code as it stands, which may itself be null
					// or empty when the reply carried none.
					this.responseCode = this.errorCode;

					this.host.setHOSTRESPONSE("FAILURE");
					this.host.setHOSTSTATUS("FAILURE");

					this.logger.debug(this.uniqueId + "|" + "Host Response Error Message : " + errorMessage);
				}
			} else {
				this.host.setHOSTRESPONSE("FAILURE");
				this.host.setHOSTSTATUS("FAILURE");
			}
		} catch (MalformedURLException e) {
			// An unparsable or absent endpoint ends here with the same failure outcome as the
			// general catch below.
			this.responseCode = "1";
			this.host.setHOSTRESPONSE("FAILURE");
			this.host.setHOSTSTATUS("FAILURE");
			this.logger.error(this.uniqueId + "|" + "MalformedURLException : " + e);
			this.logger.error(this.uniqueId + "|" + "MalformedURLException Message: " + e.getMessage());
		} catch (Exception e) {
			this.responseCode = "1";
			this.host.setHOSTRESPONSE("FAILURE");
			this.host.setHOSTSTATUS("FAILURE");
			this.logger.error(this.uniqueId + "|" + "Exception Occured : " + e);
			this.logger.error(this.uniqueId + "|" + "Exception Error Message : " + e.getMessage());
		} finally {
			// Runs on every path, so the caller always gets a response code and the report always
			// gets exactly one host row per call.
			this.resActivateVAS.setResponseCode(this.responseCode);

			// errorCode prints as "null" when no response came back. The message text is set only
			// on success, so on failure it is null.
			this.host.setHOSTOUTPARAMS(this.errorCode + "|" + this.resActivateVAS.getMessageText());

			// The filled host record is added to the session's report data, closing the record
			// begun in getHostInterface.
			this.reportObject.insertHostDetail(this.reportObject.getIvrreportdata(), this.host);

			csssoapReciever = null;
			cssInfoPort = null;
			response = null;
		}
	}
}
