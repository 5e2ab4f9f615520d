/*
 * Queries a CSS web service for a subscriber's credit limit and turns the answer into a
 * ResCreditLimitInfo for the call flow. getHostInterface resets the per-call fields and takes the
 * logger, report object and a new host report record from the IVRDataBean. It then calls
 * wsdlProcessor, which reads the endpoint, timeouts and request fields from the
 * RCOM_CF_HSD_HOSTCONFIG properties, sends the request and reads the reply's tokens. The two
 * methods share state through instance fields, so wsdlProcessor needs getHostInterface to have run
 * first, or logger and host would still be null. Response code "0" means success and "1" means
 * failure.
 */
package com.telvador.rcom.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.hni.hostinterface.ITransaction;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.rcom.hostinterface.view.ReqCreditLimitInfo;
import com.telvador.rcom.hostinterface.view.ResCreditLimitInfo;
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

/**
 * Fields carry one call's state from getHostInterface into wsdlProcessor, so an instance handles
 * one call at a time.
 */
public class TransCreditLimitInfo implements ITransaction {

	ReqCreditLimitInfo reqCreditLimitInfo = null;
	ResCreditLimitInfo resCreditLimitInfo = new ResCreditLimitInfo();

	private String uniqueId = null;
	/**
	 * This is set to "0" only after the host's error code matches the configured success code.
	 */
	private String responseCode = "1"; // Default
	
	Logger logger = null;
	private IVRREPORTDATA.HOSTDETAILS.HOST host = null;
	private GetReportObject reportObject = null; 
	/**
	 * Holds the host's error code, which is written into HOSTOUTPARAMS in the finally block.
	 */
	private String errorCode = null;
	
	/**
	 * This method will act as mediator for CSS Credit Limit Info Service
	 * @param ivrDataBean
	 * @param request
	 * @return ResCreditLimitInfo
	 */
	public ResCreditLimitInfo getHostInterface(IVRDataBean ivrDataBean,
			ReqCreditLimitInfo request) {

		logger = ivrDataBean.getLogger();
		reportObject = ivrDataBean.getGetReportObject();
		// The host record is tagged as a web-service call with id TRANS_CREDIT_LIMIT, filled in
		// during wsdlProcessor, and inserted into the report when wsdlProcessor finishes.
		host = reportObject.createReportHostObject();
		host.setHOSTTYPE("WS");
		host.setHOSTID("TRANS_CREDIT_LIMIT");
		
		reqCreditLimitInfo = request;
		// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
		resCreditLimitInfo = new ResCreditLimitInfo();
		responseCode = "1";
		errorCode = null;
		// The session ID is both the prefix of every log line and the request ID sent to the
		// service.
		uniqueId = ivrDataBean.getSessionID();

		logger.debug(uniqueId + "|"
						+ "TransCreditLimitInfo getHostInterface method start");
		
		wsdlProcessor();
		
		logger.debug(uniqueId + "|"
				+ "Response Code to Call Flow : "+responseCode);
		logger.debug(uniqueId + "|"
				+ "TransCreditLimitInfo getHostInterface method end");

		// Each call makes a new response object, so a second call on this object leaves the
		// first call's values alone.
		return resCreditLimitInfo;
	}

	@Override
	public void wsdlProcessor() {

		String MDN = null;
		CSSSOAPReciever csssoapReciever = null;
		CssInfoPort cssInfoPort = null;
		Response response = null;

		try {

			AppProperties appProperties = AppProperties
					.GetInstance("RCOM_CF_HSD_HOSTCONFIG");
			String serviceURL = null;

			serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL_CL");
			// The credit-limit endpoint may be switched off: if CSS_ENDPOINT_URL_CL is missing,
			// empty or "N" in any case (for example "n"), the shared CSS_ENDPOINT_URL is used
			// instead.
			if( serviceURL == null || "".equalsIgnoreCase(serviceURL) || "N".equalsIgnoreCase(serviceURL) )
				serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL");

			logger.debug(uniqueId + "|"
					+ "Service URL : "+serviceURL);
			// A malformed URL string raises MalformedURLException here, before any port is built
			// or call is sent.
			URL url = new URL(serviceURL);
			csssoapReciever = new CSSSOAPReciever(url);
			cssInfoPort = csssoapReciever.getCSSSoapReciever();

			// Set Connection and Request Timeout
			
			String connectionTimeout = appProperties.getIVRProp("HOST_CONNECTION_TIMEOUT");
			String requestTimeout = appProperties.getIVRProp("HOST_REQUEST_TIMEOUT");

			BindingProvider bindingProvider = (BindingProvider) cssInfoPort;
			// Both timeouts are parsed as integers under the JAX-WS internal property keys. A
			// missing or non-numeric property throws NumberFormatException, which the generic
			// catch turns into a failure with no service call.
			bindingProvider.getRequestContext().put(
					"com.sun.xml.internal.ws.connect.timeout",
					Integer.parseInt(connectionTimeout));
			bindingProvider.getRequestContext().put(
					"com.sun.xml.internal.ws.request.timeout",
					Integer.parseInt(requestTimeout));

			// Get MDN
			MDN = reqCreditLimitInfo.getMDN();

			logger.debug(uniqueId + "|"
					+ "Unique Id : "+uniqueId);

			logger.debug(uniqueId + "|"
					+ "MDN : "+MDN);
			
			// Fill object
			
			Request request = new Request();
			
			request.setRequestId(uniqueId);
			request.setLangID(appProperties.getIVRProp("CSS_LANG_ID"));
			request.setRequestSource(appProperties.getIVRProp("CSS_REQUEST_SOURCE"));
			request.setRequestType(appProperties.getIVRProp("CSS_REQUEST_TYPE_CREDIT_LIMIT_INFO"));
			request.setServiceID(MDN);

			request.setTimeStamp(Utilities.getTimeStamp(logger, appProperties.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));

			logger.debug(uniqueId + "|"
					+ "Timestamp : "+request.getTimeStamp());
			logger.debug(uniqueId + "|"
					+ "Before calling credit limit info Service");

			// prepare report ws object
			host.setHOSTMETHOD("cssInfo|"+appProperties.getIVRProp("CSS_REQUEST_TYPE_CREDIT_LIMIT_INFO"));
			// Input parameters are pipe-joined in the order
			// requestId|langId|source|type|MDN|timestamp.
			host.setHOSTINPARAMS(request.getRequestId()+"|"+request.getLangID()+"|"+request.getRequestSource()+"|"+request.getRequestType()+"|"+request.getServiceID()+"|"+request.getTimeStamp());
			// The start and end times bracket only the cssInfo call.
			host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger,"dd/MM/yyyy HH:mm:ss"));

			// call the service
			response = cssInfoPort.cssInfo(request); 
			
			host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger,"dd/MM/yyyy HH:mm:ss"));

			// set to null
			request = null;

			logger.debug(uniqueId + "|"
					+ "After calling credit limit info Service");

			// With a null response, the host response and status are FAILURE and the response code
			// stays "1".
			if (response != null) {
			
				errorCode = response.getErrorCode(); 
				String errorMessage = response.getErrorMsg();

				logger.debug(uniqueId + "|"
						+ "Host Response Error Code : "+errorCode);
				
				// Success needs a non-empty error code equal to the configured success code,
				// ignoring case. With the code configured as "0", a reply of "0" succeeds, while
				// "" or "E01" fails and returns early.
				if(errorCode == null || "".equalsIgnoreCase(errorCode) || !(appProperties.getIVRProp("HOST_RESPONSE_ERROR_CODE_SUCCESS").equalsIgnoreCase(errorCode) ) ) {
					responseCode = "1"; // Failure
					host.setHOSTRESPONSE("FAILURE");
					host.setHOSTSTATUS("FAILURE");
					logger.debug(uniqueId + "|"
							+ "Host Response Error Message : "+errorMessage);
					return;	
				}
				// Success is recorded before the tokens are read. If reading them throws, for
				// example when MsgTokens is absent, the generic catch sets everything back to
				// failure.
				responseCode = "0"; // Success
				host.setHOSTRESPONSE("SUCCESS");
				host.setHOSTSTATUS("SUCCESS");
				
				// get Token which contains the Credit Limit

				MsgTokens msgTokens = response.getMsgTokens();

				//assign value to token
				List<Token> tokens = msgTokens.getToken();

				// last token having a CREDIT_LIMIT param wins
				
				Token creditLimitInfoToken = null;				

				for (Token token : tokens) {

					List<Param> params = token.getMsgParam().getParam();

					for (Param param : params) {
						// The break leaves only the loop over params, so later tokens are still
						// scanned and can replace the match.
						if(param.getId().equalsIgnoreCase("CREDIT_LIMIT")) {
							creditLimitInfoToken = token;
						break;
						}						
					}
				}

				String creditLimit = null;

				String sysDate = null;

				if(creditLimitInfoToken != null) {
					
					// SYSDATE is taken only from the token chosen for CREDIT_LIMIT. If either
					// param appears more than once, its last value is kept.
					List<Param> listParam = creditLimitInfoToken.getMsgParam().getParam();

					for (Param param : listParam) {
						if(param.getId().equalsIgnoreCase("CREDIT_LIMIT")) {
							creditLimit = param.getValue();
						}
						
						if(param.getId().equalsIgnoreCase("SYSDATE")) {
							sysDate = param.getValue();
						}
					}
				}

				logger.debug(uniqueId + "|"
						+ "Credit Limit Amount"+creditLimit);
				logger.debug(uniqueId + "|"
						+ "Credit Limit  System Date : "+sysDate);

				// If no token held CREDIT_LIMIT, both values stay null while the response code
				// remains "0".
				resCreditLimitInfo.setCreditLimit(creditLimit);
				resCreditLimitInfo.setSysDate(sysDate);
				
				msgTokens = null;
				tokens = null;
				creditLimitInfoToken = null;
			} else {
				host.setHOSTRESPONSE("FAILURE");
				host.setHOSTSTATUS("FAILURE");
			}
		} catch (MalformedURLException e) {
			
			// This catch must come before the generic Exception catch, or it would never be
			// reached.
			responseCode = "1"; // Failure
			host.setHOSTRESPONSE("FAILURE");
			host.setHOSTSTATUS("FAILURE");
			logger.error(uniqueId + "|"
					+ "MalformedURLException : "+e);
			logger.error(uniqueId + "|"
					+ "MalformedURLException Message: "+ e.getMessage());
			
			return;

		} catch (Exception e) {
			
			responseCode = "1"; // Failure
			host.setHOSTRESPONSE("FAILURE");
			host.setHOSTSTATUS("FAILURE");
			logger.error(uniqueId + "|"
					+ "Exception Occured : "+e);
			logger.error(uniqueId + "|"
					+ "Exception Error Message : "+e.getMessage());

			return;

		} finally{
			// This finally block runs on every exit, including the early returns above. The
			// response code is always copied into the result and the host record is
			// always inserted. errorCode is still null if the call failed before a response
			// arrived.
			resCreditLimitInfo.setResponseCode(responseCode);
			// add host parameter
			host.setHOSTOUTPARAMS(errorCode+"|"+resCreditLimitInfo.toString());
			// The host record, with its status and times, is added to the report's IVRREPORTDATA
			// on success and on failure alike.
			reportObject.insertHostDetail(reportObject.getIvrreportdata(), host);
			csssoapReciever = null;
			cssInfoPort = null;
			response = null;
		}
	}
}
