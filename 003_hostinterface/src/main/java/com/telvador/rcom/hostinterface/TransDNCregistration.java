/*
 * Sends a DNC activation request for one MDN to a CSS SOAP endpoint, turns the reply into a
 * response code for the call flow, and records the host call in an IVR report. getHostInterface
 * must run first: it takes the logger, report object and request from the data bean, resets
 * per-call state, then invokes wsdlProcessor. wsdlProcessor reads the endpoint, timeouts and
 * request fields from the Postpaid_IVR_CONFIG properties, builds the request, calls the port and
 * classifies the reply. The fields carry state between the two methods, and the finally block sets
 * the response code and inserts one host record on every path, success or failure.
 */
package com.telvador.rcom.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.hni.hostinterface.ITransaction;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.rcom.hostinterface.view.ReqDNCregistration;
import com.telvador.rcom.hostinterface.view.ResDNCregistration;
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
 * 
 * @ClassName TransDNCregistration
 * @Description Activates DNC (DND) registration for an MDN through the CSS info service.
 */
public class TransDNCregistration implements ITransaction {

	ReqDNCregistration	reqDNCregistration	= null;
	ResDNCregistration	resDNCregistration	= new ResDNCregistration();
	private String	uniqueId	= null;
	/**
	 * Only "0" (success) and "1" (failure) are ever assigned; this is what the call flow receives
	 * through the response object.
	 */
	private String	responseCode	= "1";
	Logger				logger				= null;
	/**
	 * Report record for this call, created in getHostInterface, filled during wsdlProcessor and
	 * inserted in its finally block.
	 */
	private IVRREPORTDATA.HOSTDETAILS.HOST host               = null;
	private GetReportObject                reportObject       = null;
	/**
	 * Host error code from the reply, kept in a field so the finally block can write it into the
	 * report's out-params.
	 */
	private String errorCode                                  = null;

	/**
	 * Runs the DNC registration host call and returns its result.
	 * 
	 */
	public ResDNCregistration getHostInterface(IVRDataBean dataBean, ReqDNCregistration reqval) {
		logger                  = dataBean.getLogger();
		reportObject	        = dataBean.getGetReportObject();
		// The host record must exist before wsdlProcessor runs, because every path there,
		// including the catch blocks, writes into it.
		host                    = reportObject.createReportHostObject();
		host.setHOSTTYPE("WS");
		host.setHOSTID("TRANS_DNC_REGISTRATION");
		reqDNCregistration = reqval;
		// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
		resDNCregistration = new ResDNCregistration();
		responseCode = "1";
		errorCode = null;
		// The session ID prefixes every log line and is also sent as the request ID, so log lines
		// can be matched to the CSS request.
		uniqueId = dataBean.getSessionID();
		logger.debug(uniqueId + "|" + "TransDNCregistration getHostInterface method start");
		// Calling wsdlProcessor method to execute the business logic.
		wsdlProcessor();
		logger.debug(uniqueId + "|" + "Response Code to Call Flow : " + responseCode);
		logger.debug(uniqueId + "|" + "TransDNCregistration getHostInterface method end");
		return resDNCregistration;
	}

	/* (non-Javadoc)
	 * @see com.telvador.rcom.hostinterface.ITransaction#wsdlProcessor()
	 */
	@Override
	public void wsdlProcessor() {

		String MDN                             = null;
		CSSSOAPReciever csssoapReciever        = null;
		CssInfoPort cssInfoPort                = null;
		Response response                      = null;
		try {

			AppProperties appProperties = AppProperties.GetInstance("Postpaid_IVR_CONFIG");			
			String serviceURL = null;
			serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL_DNC_ACT");
			// Falls back to the shared CSS endpoint when the DNC-specific one is null, empty or
			// "N" in any case; for example a DNC value of "n" sends the call to CSS_ENDPOINT_URL.
			if(serviceURL == null || "".equalsIgnoreCase(serviceURL) || "N".equalsIgnoreCase(serviceURL))
			{
				serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL");				
			}
			logger.debug(uniqueId + "|" + "Service URL : " + serviceURL);
			URL url = new URL(serviceURL);			
			csssoapReciever = new CSSSOAPReciever(url);
			cssInfoPort = csssoapReciever.getCSSSoapReciever();

			// Read timeout and connection timeout
			
			String connectionTimeout = appProperties.getIVRProp("HOST_CONNECTION_TIMEOUT");
			String requestTimeout = appProperties.getIVRProp("HOST_REQUEST_TIMEOUT");


			BindingProvider bindingProvider = (BindingProvider) cssInfoPort;
			   // Integer.parseInt throws NumberFormatException if either timeout property is null
			   // or not numeric; the generic catch then reports FAILURE before any request is
			   // sent.
			   bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.connect.timeout",
			    Integer.parseInt(connectionTimeout));
			   bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.request.timeout",
			    Integer.parseInt(requestTimeout));
			  
			   MDN = reqDNCregistration.getMDN();
						
			logger.debug(uniqueId + "|" + "Unique Id : " + uniqueId);
			logger.debug(uniqueId + "|" + "MDN : " + MDN);

			Request request = new Request();
			request.setRequestId(uniqueId);
			request.setLangID(appProperties.getIVRProp("CSS_LANG_ID"));
			request.setRequestSource(appProperties.getIVRProp("CSS_REQUEST_SOURCE"));
			request.setRequestType(appProperties.getIVRProp("CSS_REQUEST_TYPE_DNC_ACTIVATION"));
			request.setServiceID(MDN);
			request.setTimeStamp(Utilities.getTimeStamp(logger, appProperties.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));
			
			// Every request carries two fixed params, ACTION_TYPE=ACT as STRING and OPTION=0 as
			// INTEGER; only the header fields vary with configuration and MDN.
			Param DNDInfo = new Param();
			DNDInfo.setId("ACTION_TYPE");
			   DNDInfo.setValue("ACT");
			   DNDInfo.setType("STRING");
			   request.getParam().add(DNDInfo);
			   
			   Param DNDInfo1 = new Param();
			   DNDInfo1.setId("OPTION");
			   DNDInfo1.setValue("0");
			   DNDInfo1.setType("INTEGER");
			   request.getParam().add(DNDInfo1);
			
			logger.debug(uniqueId + "|" + "Timestamp : " + request.getTimeStamp());

			logger.debug(uniqueId + "|" + "Before calling DND Activation Service");
			host.setHOSTMETHOD("cssInfo|" + appProperties.getIVRProp("CSS_REQUEST_TYPE_DNC_ACTIVATION"));
			// The pipe-joined in-params hold only the header fields; the two Param entries are not
			// recorded in the report.
			host.setHOSTINPARAMS(request.getRequestId() + "|"
					+ request.getLangID() + "|"
					+ request.getRequestSource() + "|"
					+ request.getRequestType() + "|"
					+ request.getServiceID() + "|"
					+ request.getTimeStamp());
			
			// Start and end times bracket only the SOAP call, in a fixed format independent of the
			// configured request timestamp format, so the report reflects the host's own duration.
			host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger,"dd/MM/yyyy HH:mm:ss"));	
			
			response = cssInfoPort.cssInfo(request);
			host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger,"dd/MM/yyyy HH:mm:ss"));

			request = null;
 
			logger.debug(uniqueId + "|" + "After calling DND Activation Service");

			// A null response skips both branches, so responseCode stays "1" and the host record
			// is marked FAILURE.
			if (response != null) {
				errorCode = response.getErrorCode();
				String errorMessage = response.getErrorMsg();

				logger.debug(uniqueId + "|" + "Host Response Error Code : " + errorCode);

				// Success needs a non-empty error code matching the configured success code
				// ignoring case; with a configured "0", a reply code of "0" gives responseCode
				// "0", while "" or "E01" gives "1".
				if (errorCode != null && !"".equalsIgnoreCase(errorCode)
						&& appProperties.getIVRProp("HOST_RESPONSE_ERROR_CODE_SUCCESS").equalsIgnoreCase(errorCode)) {

					String messageText = response.getMsgText();
					
					logger.debug(uniqueId + "|" + "Active Pack Message Text : " + messageText);

					// Message text is copied only on success, so the failure branches leave the
					// fresh response's text untouched.
					resDNCregistration.setMessageText(messageText);
					
					this.responseCode = "0";
                    
					host.setHOSTRESPONSE("SUCCESS");
					host.setHOSTSTATUS("SUCCESS");

				} else {
					// responseCode is set explicitly here, as in every failure path.
					this.responseCode = "1";
					
					host.setHOSTRESPONSE("FAILURE");
					host.setHOSTSTATUS("FAILURE");
					
					logger.debug(uniqueId + "|" + "Host Response Error Message : " + errorMessage);

				}

			} else {
				host.setHOSTRESPONSE("FAILURE");
				host.setHOSTSTATUS("FAILURE");
			}
 
		} catch (MalformedURLException e1) {
			// Raised by new URL when the chosen endpoint is not a valid URL, before any request is
			// built or sent.
			this.responseCode = "1";
			
			host.setHOSTRESPONSE("FAILURE");
			host.setHOSTSTATUS("FAILURE");
			
			logger.error(uniqueId + "|" + "MalformedURLException : " + e1);
			logger.error(uniqueId + "|" + "MalformedURLException Message: " + e1.getMessage());
			
		} catch (Exception e2) {
			this.responseCode = "1";
			
			host.setHOSTRESPONSE("FAILURE");
			host.setHOSTSTATUS("FAILURE");
			
			logger.error(uniqueId + "|" + "Exception Occured : " + e2);
			logger.error(uniqueId + "|" + "Exception Error Message : " + e2.getMessage());
			
		} finally {
					
			// Runs on every path, so the caller always gets a response code even after an
			// exception.
			resDNCregistration.setResponseCode(this.responseCode);
			// errorCode is reset at each call, so when the call fails before a response arrives
			// this logs "null".
			host.setHOSTOUTPARAMS(errorCode+"|"+resDNCregistration.getMessageText());
			// Inserting here guarantees exactly one host record per call, with status already set
			// by whichever branch or catch ran.
			reportObject.insertHostDetail(reportObject.getIvrreportdata(), host);
			
			csssoapReciever = null;
			cssInfoPort = null;
			response = null;
		}
	}

	
}
