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

/**
 * Calls the CSS web service to activate a VAS pack for an MDN, then records the host call in the
 * IVR report.
 */
public class TransActivateVAS implements ITransaction {

	ReqActivateVAS reqActivateVAS = null;
	ResActivateVAS resActivateVAS = null;

	private String uniqueId = null;
	private String responseCode = "1";
	Logger logger = null;

	private IVRREPORTDATA.HOSTDETAILS.HOST host = null;
	private GetReportObject reportObject = null;
	private String errorCode = null;

	public TransActivateVAS() {
		resActivateVAS = new ResActivateVAS();
	}

	/**
	 * Returns the response whose code is "0" on success, the host error code on a host failure, or
	 * "1" on an exception. Logger, report object and session id are taken from the data bean and
	 * must not be null.
	 */
	public ResActivateVAS getHostInterface(IVRDataBean ivrDataBean, ReqActivateVAS request) {
		this.logger = ivrDataBean.getLogger();
		this.reportObject = ivrDataBean.getGetReportObject();
		// A report host record is made per call and filled in as the call goes. It is inserted
		// only once, in the finally block.
		this.host = this.reportObject.createReportHostObject();
		this.host.setHOSTTYPE("WS");
		this.host.setHOSTID("TRANS_ACTIVATE_VAS");
		this.reqActivateVAS = request;
		// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
		this.resActivateVAS = new ResActivateVAS();
		this.responseCode = "1";
		this.errorCode = null;
		this.uniqueId = ivrDataBean.getSessionID();
		this.logger.debug(new StringBuilder(String.valueOf(this.uniqueId)).append("|").append("TransActivateVAS getHostInterface method start").toString());
		wsdlProcessor();
		this.logger.debug(new StringBuilder(String.valueOf(this.uniqueId)).append("|").append("Response Code to Call Flow : ").append(this.responseCode).toString());
		this.logger.debug(new StringBuilder(String.valueOf(this.uniqueId)).append("|").append("TransActivateVAS getHostInterface method end").toString());
		
		return this.resActivateVAS;
	}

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
			// Null, empty or "N" (any case) for the VAS-specific endpoint means falling back to
			// the shared CSS endpoint.
			if (serviceURL == null || "".equalsIgnoreCase(serviceURL) || "N".equalsIgnoreCase(serviceURL)) {
				serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL");
			}
			this.logger.debug(new StringBuilder(String.valueOf(this.uniqueId)).append("|").append("Service URL : ").append(serviceURL).toString());

			URL url = new URL(serviceURL);
			csssoapReciever = new CSSSOAPReciever(url);
			cssInfoPort = csssoapReciever.getCSSSoapReciever();
			String connectionTimeout = appProperties.getIVRProp("HOST_CONNECTION_TIMEOUT");
			String requestTimeout = appProperties.getIVRProp("HOST_REQUEST_TIMEOUT");
			BindingProvider bindingProvider = (BindingProvider) cssInfoPort;
			// Both timeouts must be numeric. A missing or non-numeric value throws before the
			// request is built, and the generic catch turns that into response code "1".
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", Integer.parseInt(connectionTimeout));
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.request.timeout", Integer.parseInt(requestTimeout));

			MDN = this.reqActivateVAS.getMDN();
			packCode = this.reqActivateVAS.getPackCode();

			this.logger.debug(new StringBuilder(String.valueOf(this.uniqueId)).append("|").append("Unique Id : ").append(this.uniqueId).toString());
			this.logger.debug(new StringBuilder(String.valueOf(this.uniqueId)).append("|").append("MDN : ").append(MDN).toString());
			this.logger.debug(new StringBuilder(String.valueOf(this.uniqueId)).append("|").append("Pack Code : ").append(packCode).toString());

			Request request = new Request();
			request.setRequestId(this.uniqueId); 
			request.setLangID(appProperties.getIVRProp("CSS_LANG_ID"));
			request.setRequestSource(appProperties.getIVRProp("CSS_REQUEST_SOURCE"));
			request.setRequestType(appProperties.getIVRProp("CSS_REQUEST_TYPE_ACTIVATE_VAS"));
			// The MDN is sent as the CSS service id.
			request.setServiceID(MDN);
			request.setTimeStamp(Utilities.getTimeStamp(this.logger, appProperties.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));

			// The pack code goes as a single PACK_CODE parameter declared as INTEGER, though it is
			// passed on as the request's string unchanged.
			Param packInfo = new Param();
			packInfo.setId("PACK_CODE");
			packInfo.setValue(packCode);
			packInfo.setType("INTEGER");

			request.getParam().add(packInfo);

			this.logger.debug(new StringBuilder(String.valueOf(this.uniqueId)).append("|").append("Timestamp : ").append(request.getTimeStamp()).toString());
			this.logger.debug(new StringBuilder(String.valueOf(this.uniqueId)).append("|").append("Before calling activate VAS Service").toString());

			this.host.setHOSTMETHOD(new StringBuilder("cssInfo|").append(appProperties.getIVRProp("CSS_REQUEST_TYPE_ACTIVATE_VAS")).toString());

			// Pipe-joined order for the report: request id, language, source, request type, MDN,
			// pack code, timestamp.
			this.host.setHOSTINPARAMS(new StringBuilder(String.valueOf(request.getRequestId())).append("|").append(request.getLangID()).append("|").
					append(request.getRequestSource()).append("|").append(request.getRequestType()).append("|").append(request.getServiceID()).append("|").
					append(packInfo.getValue()).append("|").append(request.getTimeStamp()).toString());

			// The start and end stamps surround only the service call, so the reported duration
			// leaves out setup time.
			this.host.setHOSTSTDATETIME(Utilities.getTimeStamp(this.logger, "dd/MM/yyyy HH:mm:ss"));

			response = cssInfoPort.cssInfo(request);

			this.host.setHOSTENDDATETIME(Utilities.getTimeStamp(this.logger, "dd/MM/yyyy HH:mm:ss"));

			request = null;

			this.logger.debug(new StringBuilder(String.valueOf(this.uniqueId)).append("|").append("After calling activate VAS Service").toString());

			// A null response leaves responseCode and errorCode as each call starts them, "1" and
			// null, and the call is still reported in the finally block.
			if (response != null) {
				this.errorCode = response.getErrorCode();
				String errorMessage = response.getErrorMsg();

				this.logger.debug(new StringBuilder(String.valueOf(this.uniqueId)).append("|").append("Host Response Error Code : ").append(this.errorCode).toString());

				// Success is a case-insensitive match against the configured success code, which
				// maps to "0" for the call flow. Any other non-empty code counts as failure.
				if ((this.errorCode != null) && (!"".equalsIgnoreCase(this.errorCode)) && (appProperties.getIVRProp("HOST_RESPONSE_ERROR_CODE_SUCCESS").equalsIgnoreCase(this.errorCode)))
				{
					this.responseCode = "0";

					this.host.setHOSTRESPONSE("SUCCESS");
					this.host.setHOSTSTATUS("SUCCESS");

					String messageText = response.getMsgText();
					this.resActivateVAS.setMessageText(messageText);

					this.logger.debug(new StringBuilder(String.valueOf(this.uniqueId)).append("|").append("Message Text : ").append(messageText).toString());
				} else {
					// On failure the host's own error code goes to the call flow in place of "1".
					this.responseCode = this.errorCode;

					this.host.setHOSTRESPONSE("FAILURE");
					this.host.setHOSTSTATUS("FAILURE");

					this.logger.debug(new StringBuilder(String.valueOf(this.uniqueId)).append("|").append("Host Response Error Message : ").append(errorMessage).toString());
				}
			} else {
				this.host.setHOSTRESPONSE("FAILURE");
				this.host.setHOSTSTATUS("FAILURE");
			}
		} catch (MalformedURLException e) {
			// A bad endpoint URL is reported like any other failure, with response code "1".
			this.responseCode = "1";
			this.host.setHOSTRESPONSE("FAILURE");
			this.host.setHOSTSTATUS("FAILURE");
			this.logger.error(new StringBuilder(String.valueOf(this.uniqueId)).append("|").append("MalformedURLException : ").append(e).toString());
			this.logger.error(new StringBuilder(String.valueOf(this.uniqueId)).append("|").append("MalformedURLException Message: ").append(e.getMessage()).toString());
		} catch (Exception e) {
			this.responseCode = "1";
			this.host.setHOSTRESPONSE("FAILURE");
			this.host.setHOSTSTATUS("FAILURE");
			this.logger.error(new StringBuilder(String.valueOf(this.uniqueId)).append("|").append("Exception Occured : ").append(e).toString());
			this.logger.error(new StringBuilder(String.valueOf(this.uniqueId)).append("|").append("Exception Error Message : ").append(e.getMessage()).toString());
		} finally {
			// This runs on success, host failure and every caught exception, so the caller always
			// gets a response code and the host detail is always inserted into the report.
			this.resActivateVAS.setResponseCode(this.responseCode);

			// errorCode prints as "null" when no response came back. The message text is set only
			// on success, so on failure it is null.
			this.host.setHOSTOUTPARAMS(new StringBuilder(String.valueOf(this.errorCode)).append("|").append(this.resActivateVAS.getMessageText()).toString());

			this.reportObject.insertHostDetail(this.reportObject.getIvrreportdata(), this.host);

			csssoapReciever = null;
			cssInfoPort = null;
			response = null;
		}
	}
}
