/*
 * Looks up a subscriber's active packs through a SOAP service and turns the reply into a response
 * object for the IVR call flow, recording one host-call row in the session report.
 * getHostInterface binds the logger, report object, request and session id to fields, then calls
 * wsdlProcessor. wsdlProcessor reads the endpoint, timeouts and request fields from the
 * "Postpaid_IVR_CONFIG" properties, makes the call, and fills the shared response and responseCode
 * fields. wsdlProcessor reads fields that getHostInterface sets, so it must run after them. Its
 * finally block writes the response code and the report row on every path, including exceptions.
 */
package com.telvador.rcom.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.hni.hostinterface.ITransaction;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.rcom.hostinterface.view.ReqActivePackDetails;
import com.telvador.rcom.hostinterface.view.ResActivePackDetails;
import com.telvador.util.AppProperties;
import com.telvador.util.IVRDataBean;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.MsgTokens;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Param;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Request;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Response;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Token;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.BindingProvider;

import org.apache.log4j.Logger;

public class TransActivePackDetails implements ITransaction {

	ReqActivePackDetails reqActivePackDetails = null;
	ResActivePackDetails resActivePackDetails = new ResActivePackDetails();
	
	private String uniqueId = null;
	/**
	 * "0" means success and "1" failure; starting at "1" means any path that misses the success
	 * branch reports failure.
	 */
	private String responseCode = "1";
	
	Logger logger = null;
	
	private IVRREPORTDATA.HOSTDETAILS.HOST host = null;
	private GetReportObject reportObject = null;
	private String errorCode = null;

	/**
	 * The result comes only from wsdlProcessor's side effects on resActivePackDetails, which is
	 * returned after that call finishes.
	 */
	public ResActivePackDetails getHostInterface(IVRDataBean ivrDataBean,
			ReqActivePackDetails request) {
		this.logger = ivrDataBean.getLogger();
		this.reportObject = ivrDataBean.getGetReportObject();
		
		// The host row is created before the call so that timing, params and status can be filled
		// in across wsdlProcessor and inserted in its finally block.
		this.host = reportObject.createReportHostObject();
		this.host.setHOSTTYPE("WS");
		this.host.setHOSTID("TRANS_ACTIVE_PACK_DETAILS");
		
		this.reqActivePackDetails = request;
		// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
		this.resActivePackDetails = new ResActivePackDetails();
		this.responseCode = "1";
		this.errorCode = null;
		this.uniqueId = ivrDataBean.getSessionID();
		
		logger.debug(uniqueId+"|"+"TransActivePackDetails getHostInterface method start");
		
		wsdlProcessor();
		
		logger.debug(uniqueId+"|"+"Response Code to Call Flow : " + this.responseCode);
		logger.debug(uniqueId+"|"+"TransActivePackDetails getHostInterface method end");
		return this.resActivePackDetails;
	}

	@Override
	public void wsdlProcessor() {
		String MDN = null;
		
		CSSSOAPReciever css = null;
		CssInfoPort port = null;
		Response res = null;
		
		try
		{
			AppProperties appProp = AppProperties
					.GetInstance("Postpaid_IVR_CONFIG");

			String serviceURL = null;
			serviceURL = appProp.getIVRProp("CSS_ENDPOINT_URL_ACTIVE_PACK");			
			// A missing, empty or "N" pack-specific endpoint falls back to the general CSS
			// endpoint.
			if (serviceURL == null || "".equalsIgnoreCase(serviceURL)
					|| "N".equalsIgnoreCase(serviceURL)) {				
				serviceURL = appProp.getIVRProp("CSS_ENDPOINT_URL");				
			}
			
			logger.debug(uniqueId+"|"+"Service URL : " + serviceURL);
			URL url = new URL(serviceURL);
			css = new CSSSOAPReciever(url);
			port = css.getCSSSoapReciever();
						
			String connectionTimeout = appProp.getIVRProp("HOST_CONNECTION_TIMEOUT");
			String requestTimeout = appProp.getIVRProp("HOST_REQUEST_TIMEOUT");
			BindingProvider bp = (BindingProvider) port;		
			// Integer.parseInt throws NumberFormatException on a missing or non-numeric value,
			// which the general handler catches, so no request is sent and failure is reported.
			bp.getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", Integer.parseInt(connectionTimeout)); 
		    bp.getRequestContext().put("com.sun.xml.internal.ws.request.timeout", Integer.parseInt(requestTimeout)); 
						
			MDN = this.reqActivePackDetails.getMDN();
			
			logger.debug(uniqueId+"|"+"Unique Id : " + this.uniqueId);
			logger.debug(uniqueId+"|"+"MDN : " + MDN);

			Request req = new Request();

			req.setRequestId(this.uniqueId);
			req.setLangID(appProp.getIVRProp("CSS_LANG_ID"));
			req.setRequestSource(appProp.getIVRProp("CSS_REQUEST_SOURCE"));
			req.setRequestType(appProp
					.getIVRProp("CSS_REQUEST_TYPE_ACTIVE_PACK_DETAILS"));
			req.setServiceID(MDN);
			req.setTimeStamp(Utilities.getTimeStamp(logger,appProp
					.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));
			
			logger.debug(uniqueId+"|"+"Timestamp : " + req.getTimeStamp());

			logger.debug(uniqueId+"|"+"Before calling Active Pack Details Service");
			
			// Method, input params and start time are set before the call so the report row keeps
			// them even if cssInfo throws.
			this.host.setHOSTMETHOD("cssInfo"+"|"+appProp.getIVRProp("CSS_REQUEST_TYPE_ACTIVE_PACK_DETAILS"));
			this.host.setHOSTINPARAMS(req.getRequestId()+"|"+req.getLangID()+"|"+req.getRequestSource()+"|"+req.getRequestType()+"|"+req.getServiceID()+"|"+req.getTimeStamp());
			this.host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger,"dd/MM/yyyy HH:mm:ss"));
			
			res = port.cssInfo(req);
			
			// End time is set only when cssInfo returns; after an exception it stays unset in the
			// recorded row.
			this.host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger,"dd/MM/yyyy HH:mm:ss"));
			
			req = null;
			
			logger.debug(uniqueId+"|"+"After calling Active Pack Details Service");
			String errorMessage = null;
			
			// A null response leaves responseCode at its initial "1" and sets the host status to
			// FAILURE, and the finally block records the report row.
			if (null != res) {
				this.errorCode = res.getErrorCode();
				errorMessage = res.getErrorMsg();
				logger.debug(uniqueId+"|"+"Host Response Error Code : " + this.errorCode);

				// Success needs a non-empty error code equal, ignoring case, to the configured
				// success code. For example, if the configured code is "0", a reply of "0"
				// succeeds and a reply of "" or "E1" fails.
				if (null != this.errorCode
						&& !"".equalsIgnoreCase(this.errorCode)
						&& appProp.getIVRProp("HOST_RESPONSE_ERROR_CODE_SUCCESS")
								.equalsIgnoreCase(this.errorCode)) {
					// Success scenario
					String messageText = res.getMsgText();
					logger.debug(uniqueId+"|"+"Active Pack Message Text : " + messageText);

					this.resActivePackDetails.setMessageText(messageText);
					MsgTokens tokens = res.getMsgTokens();
					List<Token> lsToken = tokens.getToken();
					List<Token> lsTokenPlan = new ArrayList<Token>();

					// A token is added once per matching param, so a token with two MYPACKS_DTLS
					// params appears twice in lsTokenPlan.
					for (Token tk : lsToken) {
						List<Param> paramList = tk.getMsgParam().getParam();
						for (Param param : paramList) {
							if (param.getId().equalsIgnoreCase("MYPACKS_DTLS")) {
								lsTokenPlan.add(tk);
							}
						}
					}
					
					logger.debug(uniqueId+"|"+"Total Plans : " + lsTokenPlan.size());
					
					// With no matching tokens, packNames is never set but the outcome is still
					// success.
					if(lsTokenPlan.size()!=0){
						for (Token tk : lsTokenPlan) {
							List<Param> paramList = tk.getMsgParam().getParam();
							for (Param param : paramList) {
								if(param.getId().equalsIgnoreCase("MYPACKS_DTLS"))
								{
									  // Each match is passed to setPackNames in order, so the last
									  // value passed is the last MYPACKS_DTLS param of the last
									  // listed token.
									  resActivePackDetails.setPackNames(param.getValue());
								}
								// This logs every param of the matched tokens, not only the
								// MYPACKS_DTLS ones.
								logger.debug(uniqueId+"|"+"MYPACKS_DTLS : " + param.getValue());
							}
						}
					}
					
					// Set Response Code To 0 << SUCCESS >>
					this.responseCode = "0";
					this.host.setHOSTRESPONSE("SUCCESS");
					this.host.setHOSTSTATUS("SUCCESS");

				} else {
					// Failure Scenario
					this.responseCode = "1";
					this.host.setHOSTRESPONSE("FAILURE");
					this.host.setHOSTSTATUS("FAILURE");
					
					logger.debug(uniqueId+"|"+"Host Response Error Message : " + errorMessage);

				}
			} else {
				this.host.setHOSTRESPONSE("FAILURE");
				this.host.setHOSTSTATUS("FAILURE");
			}

		}
		catch(MalformedURLException mue)
		{
			// MalformedURLException is caught before Exception because it is a subclass; both
			// handlers leave the same failure state.
			this.responseCode = "1";
			// Failure Scenario
			this.host.setHOSTRESPONSE("FAILURE");
			this.host.setHOSTSTATUS("FAILURE");
			
			logger.error(uniqueId+"|"+"MalformedURLException : " + mue);
			logger.error(uniqueId+"|"+"MalformedURLException Message: " + mue.getMessage());
		}
		catch(Exception ex)
		{
			this.responseCode = "1";
			// Failure Scenario
			this.host.setHOSTRESPONSE("FAILURE");
			this.host.setHOSTSTATUS("FAILURE");
			
			logger.error(uniqueId+"|"+"Exception Occured : " + ex);
			logger.error(uniqueId+"|"+"Exception Error Message : " + ex.getMessage());
		}
		finally
		{
			this.resActivePackDetails.setResponseCode(this.responseCode);
			// errorCode stays null when no response arrives, so the out-params then begin with
			// "null|".
			this.host.setHOSTOUTPARAMS(this.errorCode+"|"+this.resActivePackDetails.getMessageText());
			// The row is inserted once per call, whatever the outcome, because this runs in
			// finally.
			this.reportObject.insertHostDetail(this.reportObject.getIvrreportdata(), host);
			css = null; port = null; res = null;
		}
	}

}
