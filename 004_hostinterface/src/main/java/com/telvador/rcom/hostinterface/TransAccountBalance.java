/*
 * Fetches a subscriber's core account balance and its validity through the CSS web service's
 * cssInfo operation, and records the call as a host entry in the IVR report. getHostInterface
 * resets the per-call fields, builds the request id from a generated id and the session id, then
 * runs wsdlProcessor. wsdlProcessor reads the endpoint, timeouts and request fields from the
 * RCOM_CF_HSD_HOSTCONFIG properties, sends the Request, and fills the response from the token
 * whose BALANCE_NAME is CORE BALANCE. The two methods share state through instance fields, so
 * wsdlProcessor relies on getHostInterface having set them, and each call overwrites the previous
 * call's values.
 */
package com.telvador.rcom.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.hni.hostinterface.ITransaction;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.rcom.hni.hostinterface.view.ReqAccountBalance;
import com.telvador.rcom.hni.hostinterface.view.ResAccountBalance;
import com.telvador.util.AppProperties;
import com.telvador.util.IVRDataBean;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.MsgTokens;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Param;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Request;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Response;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Token;

import java.net.URL;
import java.util.List;

import javax.xml.ws.BindingProvider;

import org.apache.log4j.Logger;

public class TransAccountBalance implements ITransaction {
	ReqAccountBalance reqAccountBalance = null;
	ResAccountBalance resAccountBalance = new ResAccountBalance();
	private String uniqueId = null;
	/**
	 * "0" means the host reported success and "1" means any failure; the finally block in
	 * wsdlProcessor copies this value into the response.
	 */
	private String responseCode = "1";	//Response Code of Host transaction result status
	Logger logger = Logger.getLogger(getClass());
	
	/**
	 * One host record per call, created in getHostInterface and inserted into the report data in
	 * wsdlProcessor's finally block, whatever the outcome.
	 */
	private IVRREPORTDATA.HOSTDETAILS.HOST host = null;
	private GetReportObject reportObject = null;
	
	/**
	 * Stays null when the host gives no response or an exception comes first, so the output params
	 * then begin with "null|".
	 */
	private String errorCode = null;

	/**
	 * The common Service point is common for all transactions between VxML and Host
	 * @param ivrDataBean - The Data Bean/Context Object inside the IVR system
	 * @param request - The Request Object from the Call Flow for performing the transaction
	 * @return ResAccountBalance - The Response Object is returned to the Call Flow 
	 */
	public ResAccountBalance getHostInterface(IVRDataBean ivrDataBean, ReqAccountBalance request) {
		try {
			// Only the first part of the id; the session id is appended below before any host
			// request is built.
			uniqueId = Utilities.generateUniqueID();

			logger = ivrDataBean.getLogger();
			reportObject = ivrDataBean.getGetReportObject();
			host = reportObject.createReportHostObject();
			host.setHOSTTYPE("WS"); //The Host Type is WS since it's using Web Service
			host.setHOSTID("TRANS_ACCOUNT_BALANCE");
			
			reqAccountBalance = request;
			// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
			resAccountBalance = new ResAccountBalance();
			responseCode = "1";
			errorCode = null;
			uniqueId += "." + ivrDataBean.getSessionID();
			logger.debug(uniqueId + "|" + "TransAccountBalance getHostInterface method start");

			// Reads the fields set above and writes its result into resAccountBalance and host.
			// Exceptions from its own try block are caught inside it, so this method's catch
			// mainly covers failures in the setup steps above.
			wsdlProcessor();
			
			logger.debug(uniqueId + "|" + "Response Code to Call Flow : " + responseCode);
			logger.debug(uniqueId + "|" + "TransAccountBalance getHostInterface method end");
			return resAccountBalance;
		} catch (Exception e) {
			// The logger is null if the bean supplied none, so a class logger is created to make
			// sure the stack trace can still be printed.
			if (logger == null) {
				logger = Logger.getLogger(getClass());
			}
			Utilities.printStackTrace(logger, uniqueId, e);
			// Returns whatever response object the field holds; its response code is set only if
			// wsdlProcessor's finally block ran.
			return resAccountBalance;
		}
	}

	@Override
	public void wsdlProcessor() {
		String MDN = null;

        CSSSOAPReciever csssoapReciever = null;
        CssInfoPort cssInfoPort = null;

        Response response = null;
        
        BindingProvider bindingProvider;
        
        try {
        	//The host configuration properties are loaded here
    		AppProperties appProperties = AppProperties.GetInstance("RCOM_CF_HSD_HOSTCONFIG");

    		String serviceURL = null;
    		serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL_ACC_BAL");
    		// The balance-specific endpoint wins unless it is null, empty or "N" in any case; for
    		// example, CSS_ENDPOINT_URL_ACC_BAL=N sends the request to the shared
    		// CSS_ENDPOINT_URL.
    		if (serviceURL == null || "".equalsIgnoreCase(serviceURL) || "N".equalsIgnoreCase(serviceURL)) {
    			serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL");
    		}
    		logger.debug(uniqueId + "|" + "Service URL : " + serviceURL);

            // A missing or malformed URL throws here, and the catch below marks the call as
            // FAILURE with response code "1".
            URL url = new URL(serviceURL);
            csssoapReciever = new CSSSOAPReciever(url);
            cssInfoPort = csssoapReciever.getCSSSoapReciever();
            
    		String connectionTimeout = appProperties.getIVRProp("HOST_CONNECTION_TIMEOUT");
    		String requestTimeout = appProperties.getIVRProp("HOST_REQUEST_TIMEOUT");
            
            bindingProvider = (BindingProvider) cssInfoPort;
            // Integer.parseInt throws if either timeout property is missing or not numeric, and
            // the catch then ends the call as a failure before any request is sent.
            bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", Integer.parseInt(connectionTimeout));
            bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.request.timeout", Integer.parseInt(requestTimeout));
            
    		MDN = reqAccountBalance.getMDN();

			logger.debug(uniqueId + "|" + "Unique Id : " + uniqueId);
			logger.debug(uniqueId + "|" + "MDN : " + MDN);
            
        	Request request = new Request();
			request.setRequestId(uniqueId);
			request.setLangID(appProperties.getIVRProp("CSS_LANG_ID"));
			request.setRequestSource(appProperties.getIVRProp("CSS_REQUEST_SOURCE"));
			// Several operations share the single cssInfo port, and this configured request type
			// picks the account balance one; TransActivateVAS uses its own request type key on the
			// same port.
			request.setRequestType(appProperties.getIVRProp("CSS_REQUEST_TYPE_ACCOUNT_BALANCE"));
			request.setServiceID(MDN);
			request.setTimeStamp(Utilities.getTimeStamp(logger, appProperties.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));
			logger.debug(uniqueId + "|" + "Timestamp : " + request.getTimeStamp());
			
	        logger.debug(uniqueId + "|" + "Before calling accountBalance Service");
			host.setHOSTMETHOD("cssInfo" + "|" + appProperties.getIVRProp("CSS_REQUEST_TYPE_ACCOUNT_BALANCE"));
			// Input params are joined with "|" in the order requestId, langID, requestSource,
			// requestType, serviceID, timeStamp. The start time is taken right before the call, so
			// the start and end times enclose only the host round trip.
			host.setHOSTINPARAMS(request.getRequestId() + "|" + request.getLangID() + "|" + request.getRequestSource() + "|" + request.getRequestType() + "|" + request.getServiceID() + "|" + request.getTimeStamp());
			host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
            response = cssInfoPort.cssInfo(request);
            host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
            request = null;
            logger.debug(uniqueId + "|" + "After calling accountBalance Service");
            
            // If the host returns no response, responseCode keeps its initial "1" and the host
            // status is FAILURE.
            if (response != null) {
    			errorCode = response.getErrorCode();
    			String errorMessage = response.getErrorMsg();
    			logger.debug(uniqueId + "|" + "Host Response Error Code : " + errorCode);
    			// Success needs a non-empty error code that equals the configured
    			// HOST_RESPONSE_ERROR_CODE_SUCCESS ignoring case; for example, a configured "0"
    			// and a host code of "0" succeed, while a null or empty code goes to the failure
    			// branch.
    			if (errorCode != null && !"".equalsIgnoreCase(errorCode) && appProperties.getIVRProp("HOST_RESPONSE_ERROR_CODE_SUCCESS").equalsIgnoreCase(errorCode)) {
    				responseCode = "0";
    				host.setHOSTRESPONSE("SUCCESS");
    				host.setHOSTSTATUS("SUCCESS");
    				
    	            // A null token list or null param fields throw here, and the catch then
    	            // records FAILURE even though the host's error code matched success.
    	            MsgTokens msgTokens = response.getMsgTokens();
    	            List<Token> tokens = msgTokens.getToken();
    	            Token balToken = null;
    	            // The break leaves only the inner loop, so scanning goes on through later
    	            // tokens, and when two tokens both carry CORE BALANCE the last one is used.
    	            for (Token token : tokens) {
    					List<Param> params = token.getMsgParam().getParam();
    					for (Param param : params) {
    						if (param.getId().equalsIgnoreCase("BALANCE_NAME") && param.getValue().equalsIgnoreCase("CORE BALANCE")) {
    							balToken = token;
    							System.out.println(param.getValue());
    							break;
    						}
    					}
    				}
    	            
    	            String accBal = null;
    	            String accBalExpDate = null;
    	            if (balToken != null) {
	    	            List<Param> listParam = balToken.getMsgParam().getParam();
	    	            // VALUE gives the balance and VALIDITY gives its expiry; a repeated id
	    	            // overwrites the earlier value, and a missing one leaves null.
	    	            for (Param param : listParam) {
							if (param.getId().equalsIgnoreCase("VALUE")) {
								accBal = param.getValue();
							}
							if (param.getId().equalsIgnoreCase("VALIDITY")) {
								accBalExpDate = param.getValue();
							}
						}
    	            }
    	            logger.debug(uniqueId + "|" + "Account Balance : " + accBal);
    	            logger.debug(uniqueId + "|" + "Account Balance Expiry Date : " + accBalExpDate);
    	            // With no CORE BALANCE token both fields are set to null, while the response
    	            // code stays "0".
    	            resAccountBalance.setAccBalance(accBal);
    	            resAccountBalance.setAccBalanceExpiryDate(accBalExpDate);
    	            
	                msgTokens = null;
	                tokens = null;
	                balToken = null;
    				
    			} else {
    				// Only the host's error message is logged here; the caller receives just "1".
    				responseCode = "1";
    				host.setHOSTRESPONSE("FAILURE");
    				host.setHOSTSTATUS("FAILURE");
    				logger.debug(uniqueId + "|" + "Host Response Error Message : " + errorMessage);
    			}
    		} else {
                // With no response at all, errorCode and responseCode keep the values set in
                // getHostInterface, null and "1".
                host.setHOSTRESPONSE("FAILURE");
                host.setHOSTSTATUS("FAILURE");
            }
            
		} catch (Exception e) {
			// The end time is set again here because the exception may come before the call's end
			// time is set.
			responseCode = "1";
			host.setHOSTRESPONSE("FAILURE");
			host.setHOSTSTATUS("FAILURE");
			host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			Utilities.printStackTrace(logger, uniqueId, e);
		} finally {
			// Runs on every path. The output params join the error code, balance and expiry with
			// "|"; for example, a success with balance "150" and no VALIDITY gives
			// "<code>|150|null".
			resAccountBalance.setResponseCode(responseCode);
			host.setHOSTOUTPARAMS(errorCode + "|" + resAccountBalance.getAccBalance() + "|" + resAccountBalance.getAccBalanceExpiryDate());
			// Appends this call's host record to the report data held by the bean's report object.
			reportObject.insertHostDetail(reportObject.getIvrreportdata(), host);
			csssoapReciever = null;
			cssInfoPort = null;
			response = null;
		}
	}
}
