/*
 * Fetches a payment link for a subscriber from the CSS SOAP service and records the call as a host
 * entry in an IVR report. getHostInterface resets the per-call state, uses the session id as the
 * request id and runs wsdlProcessor. wsdlProcessor picks the endpoint, sets timeouts and sends a
 * request of type CSS_REQUEST_TYPE_PAYMENT_LINK. On a success error code it takes the URL
 * parameter from the response tokens. Fields carry the request, result, response code, error code
 * and host record between the two methods, so wsdlProcessor depends on getHostInterface running
 * first.
 */
package com.telvador.rcom.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.hni.hostinterface.ITransaction;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.rcom.hostinterface.view.ReqPaymentLink;
import com.telvador.rcom.hostinterface.view.ResPaymentLink;
import com.telvador.util.AppProperties;
import com.telvador.util.IVRDataBean;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.MsgTokens;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Param;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Request;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Response;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Token;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.ws.BindingProvider;

import org.apache.log4j.Logger;

public class TransPaymentLink implements ITransaction {
	
	ReqPaymentLink reqPaymentLink = null;
	ResPaymentLink resPaymentLink = new ResPaymentLink();
	private String uniqueId = null;
	private String responseCode = "1";
	/**
	 * Null until getHostInterface copies the bean's logger. Nothing falls back here, so every log
	 * call relies on the bean supplying one.
	 */
	Logger logger = null;

	private IVRREPORTDATA.HOSTDETAILS.HOST host = null;
	private GetReportObject reportObject = null;
	private String errorCode = null;
	
	public ResPaymentLink getHostInterface(IVRDataBean ivrDataBean, ReqPaymentLink req) {

		// getHostInterface has no try block, so a failure before wsdlProcessor, such as a missing
		// report object, reaches the caller.
		logger = ivrDataBean.getLogger();
		
		//get object of getRreportObject form ivrDataBean...
		reportObject = ivrDataBean.getGetReportObject();
		host = reportObject.createReportHostObject();
		host.setHOSTTYPE("WS");
		host.setHOSTID("TRANS_PAYMENT_LINK");
		
		reqPaymentLink = req;
		// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
		resPaymentLink = new ResPaymentLink();
		responseCode = "1";
		errorCode = null;
		// The session id alone serves as the log prefix and the CSS request id.
		uniqueId = ivrDataBean.getSessionID();
		logger.debug(uniqueId + "|" + "TransPaymentLink getHostInterface method start");
		
		wsdlProcessor();			
		logger.debug(uniqueId + "|" + "Response Code to Call Flow : " + responseCode);		
		logger.debug(uniqueId + "|" + "TransPaymentLink getHostInterface method end");
		
		return resPaymentLink;
	}

	@Override
	public void wsdlProcessor()
	{
		String MDN = null;
		CSSSOAPReciever csssoapReciever = null;
		CssInfoPort cssInfoPort = null;
		Response response = null;
		
		try
		{

			// To read Application Properties
			AppProperties appProperties = AppProperties.GetInstance("RCOM_CF_HSD_HOSTCONFIG");

			// READ URL
			String serviceURL = null;
			serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL_PAYMENT_LINK");

			// A null, empty or "N" payment-link endpoint falls back to the shared
			// CSS_ENDPOINT_URL. If both are missing, new URL throws MalformedURLException.
			if (serviceURL == null || "".equalsIgnoreCase(serviceURL) || "N".equalsIgnoreCase(serviceURL))
				serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL");
			logger.debug(uniqueId + "|" + "Service URL : " + serviceURL);

			URL url = new URL(serviceURL);

			// CREATE NEW INSTANCE FOR CSSSOAPRECEIVER
			csssoapReciever = new CSSSOAPReciever(url);

			// CREATE NEW OBJECT FOR CSSINFOPORT
			cssInfoPort = csssoapReciever.getCSSSoapReciever();

			// READ TIME OUT FROM APPLICATION PROPERTIES
			String connectionTimeout = appProperties.getIVRProp("HOST_CONNECTION_TIMEOUT");
			String requestTimeout = appProperties.getIVRProp("HOST_REQUEST_TIMEOUT");

			// SET CONNECTION TIMEOUT AND REQUEST TIMEOUT FOR CSSINFOPORT.
			BindingProvider bindingProvider = (BindingProvider) cssInfoPort;
			// A missing or non-numeric timeout property makes parseInt throw, which lands in the
			// general catch.
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", Integer.parseInt(connectionTimeout));
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.request.timeout", Integer.parseInt(requestTimeout));


			// GETTING MDN
			MDN = reqPaymentLink.getMDN();

			logger.debug(uniqueId + "|" + "Unique Id : " + uniqueId);
			logger.debug(uniqueId + "|" + "MDN : " + MDN);

			// SET REQUEST INPUT FOR WEB-SERVICE
			Request request = new Request();

			request.setRequestId(uniqueId);
			request.setLangID(appProperties.getIVRProp("CSS_LANG_ID"));
			request.setRequestSource(appProperties.getIVRProp("CSS_REQUEST_SOURCE"));
			request.setRequestType(appProperties.getIVRProp("CSS_REQUEST_TYPE_PAYMENT_LINK"));
			request.setServiceID(MDN);
			request.setTimeStamp(Utilities.getTimeStamp(logger, appProperties.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));

			logger.debug(uniqueId + "|" + "Timestamp : " + request.getTimeStamp());

			logger.debug(uniqueId + "|" + "Before calling payment link Service");

			// Get response from web-service...
			
			host.setHOSTMETHOD("cssInfo|" + appProperties.getIVRProp("CSS_REQUEST_TYPE_PAYMENT_LINK"));
			// Records the request fields joined by "|": id, language, source, type, MDN,
			// timestamp.
			host.setHOSTINPARAMS(request.getRequestId()+"|" +request.getLangID()+"|" +request.getRequestSource()+"|" +request.getRequestType()+"|" +request.getServiceID()+"|" +request.getTimeStamp());
			host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger,"dd/MM/yyyy HH:mm:ss"));
			
			
			response = cssInfoPort.cssInfo(request);
			
			host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger,"dd/MM/yyyy HH:mm:ss"));
			request = null;
			logger.debug(uniqueId + "|" + "After calling payment linkn Service");

			// IF RESPONSE FROM WEB SERVICE IS NOT NULL THEN...
			if (response != null)
			{
				errorCode = response.getErrorCode();
				String errorMessage = response.getErrorMsg();
				logger.debug(uniqueId + "|" + "Host Response Error Code : " + errorCode);

				// IF HOST RESPONSE CODE IS SUCCESS THEN...
				if (errorCode != null && !"".equalsIgnoreCase(errorCode) && appProperties.getIVRProp("HOST_RESPONSE_ERROR_CODE_SUCCESS").equalsIgnoreCase(errorCode))
				{

					responseCode = "0";
					host.setHOSTRESPONSE("SUCCESS");
					host.setHOSTSTATUS("SUCCESS");
					MsgTokens msgTokens = response.getMsgTokens();
					List<Token> tokens = msgTokens.getToken();
					Token linkToken = null;
				
					// Find the last token carrying a URL parameter
					for (Token token : tokens) {
						List<Param> params = token.getMsgParam().getParam();

						for (Param param : params) {
							if (param.getId().equalsIgnoreCase("URL")) {
								linkToken = token;
							}
						}
					}
					
					String link = null;
					if (linkToken != null) {
						List<Param> listParam = linkToken.getMsgParam().getParam();
						// Takes the last URL value within the chosen token. If no token has one,
						// link stays null while responseCode is still "0".
						for (Param new_param : listParam) {
							if (new_param.getId().equalsIgnoreCase("URL")) {
								link = new_param.getValue();
							}
						}
					}
					
					logger.debug(uniqueId + "|" + "Payment link : " + link);

					resPaymentLink.setLink(link);
					msgTokens = null;
					tokens = null;
					linkToken = null;
				} else {
					responseCode = "1";

					// SEND THE RESPONSE CODE TO "1" AS THE HOST RESPONSE CODE
					// IS FAILED
					host.setHOSTRESPONSE("FAILURE");
					host.setHOSTSTATUS("FAILURE");

					logger.debug(uniqueId + "|" + "Host Response Error Message : " + errorMessage);
				}
			}
			else
			{
				// A null response leaves responseCode at "1" from the reset and errorCode at null.
				host.setHOSTRESPONSE("FAILURE");
				host.setHOSTSTATUS("FAILURE");
			}
		}
		catch (MalformedURLException e1) {
			responseCode = "1";
			host.setHOSTRESPONSE("FAILURE");
			host.setHOSTSTATUS("FAILURE");

			logger.error(uniqueId + "|" + "MalformedURLException : " + e1);
			logger.error(uniqueId + "|" + "MalformedURLException Message: " + e1.getMessage());
		} catch (Exception e) {
			responseCode = "1";
			host.setHOSTRESPONSE("FAILURE");
			host.setHOSTSTATUS("FAILURE");

			logger.error(uniqueId + "|" + "Exception Occured : " + e);
			logger.error(uniqueId + "|" + "Exception Error Message : " + e.getMessage());
		} finally {
			
			// Runs on every path inside wsdlProcessor. HOSTOUTPARAMS joins the error code and the
			// link, and both can be "null".
			resPaymentLink.setResponseCode(responseCode);
			host.setHOSTOUTPARAMS(errorCode + "|" + resPaymentLink.getLink());
			// One host record is inserted for each wsdlProcessor run, whatever the outcome.
			reportObject.insertHostDetail(reportObject.getIvrreportdata(), host);
			
			csssoapReciever = null;
			cssInfoPort = null;
			response = null;
		}
	}
}
