/*
 * Fetches a subscriber's core balance and its validity from a CSS SOAP host for an IVR call flow.
 * getHostInterface sets up the per-call state: the request, a fresh response, a report host record
 * and a unique ID. It then runs wsdlProcessor, which reads the endpoint and timeouts from the
 * RCOM_555_IVR_HOST_CONFIG properties, sends the request and parses the returned tokens. The two
 * methods share state only through instance fields, so wsdlProcessor depends on getHostInterface
 * having set them first. Whatever the outcome, wsdlProcessor ends in its finally block by writing
 * the response code and inserting the host record into the report.
 */
package com.telvador.rcom.hni.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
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

public class TransAccountBalance implements ITransaction 
{
	
	/**
	 * Replaced on each getHostInterface call; wsdlProcessor reads only the MDN from it.
	 */
	ReqAccountBalance reqAccountBalance = null;
	ResAccountBalance resAccountBalance = new ResAccountBalance();
	private String uniqueId = null;
	
	/**
	 * "0" means success and "1" means failure; it stays "1" unless the host returns the configured
	 * success code.
	 */
	private String responseCode = "1";
	
	Logger logger = Logger.getLogger(this.getClass());
	
	/**
	 * The report record for this call's host interaction; it is filled in step by step and
	 * inserted in wsdlProcessor's finally block.
	 */
	private IVRREPORTDATA.HOSTDETAILS.HOST host = null; 
	private GetReportObject reportObject = null;
	/**
	 * Kept as a field so the finally block can put it into the host out-params, where it prints as
	 * "null" if no response arrived.
	 */
	private String errorCode = null;
	
	/**
	 * Always returns a response object, even after an exception, so the caller must check
	 * its response code rather than expect null on failure.
	 */
	public ResAccountBalance getHostInterface(IVRDataBean ivrDataBean, ReqAccountBalance request)
	{
		// If a failure happens before the response is replaced, the catch returns whatever object
		// the field holds, which may be the previous call's.
		try
		{
			
			uniqueId = Utilities.generateUniqueID();
			// From here on, logging goes to the session's logger rather than the class logger.
			logger = ivrDataBean.getLogger();
			
			reportObject = ivrDataBean.getGetReportObject();
			host = reportObject.createReportHostObject();
			host.setHOSTTYPE("WS");
			host.setHOSTID("TRANS_ACCOUNT_BALANCE");
			
			reqAccountBalance = request;
			// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
			resAccountBalance = new ResAccountBalance();
			responseCode = "1";
			errorCode = null;
			
			// The ID and the session are joined by a dot, so an ID "X" with session "S" becomes
			// "X.S", which serves as the log prefix and the host request ID.
			uniqueId = uniqueId+"."+ivrDataBean.getSessionID();
			
			logger.debug(uniqueId+"|TransAccountBalance getHostInterface method start");
			
			// Must follow the field setup above, since wsdlProcessor reads the request, the host
			// record and the unique ID from fields.
			wsdlProcessor();//calling host service to get account balance and expiry date
			
			logger.debug(uniqueId+"|Response Code to Call Flow : "+
			responseCode);//displaying Response Code to Call Flow after calling Host Service
			
			logger.debug(uniqueId+"|TransAccountBalance getHostInterface method end");
			
			return resAccountBalance;
		}
		catch(Exception e)
		{
			// The session bean may have supplied no logger, so the class logger is restored before
			// the stack trace is logged.
			if(null==logger)
				logger = Logger.getLogger(this.getClass());
			Utilities.printStackTrace(logger,uniqueId,e);
			return resAccountBalance;
		}
	}
	
	/**
	 * This function retrieves Account Balance & Expiry Date from Host 
	 */
	@Override
	public void wsdlProcessor()
	{
		
		String MDN = null;
	    
	    //Intializing Host Connection Objects
	    CSSSOAPReciever csssoapReciever = null;
	    CssInfoPort cssInfoPort = null;
	    
	    //Response instance to get the response from Third Party System
	    Response response = null;
		
		try
		 {
		     AppProperties appProperties = AppProperties.GetInstance("RCOM_555_IVR_HOST_CONFIG");
		     
		     //Getting Endpoint URL to call Host Service
		     String serviceURL = null;
		     serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL_ACC_BAL");
		     
		     // An operation endpoint that is null, empty or "N" in any case falls back to the
		     // shared CSS_ENDPOINT_URL.
		     if(serviceURL==null ||"".equalsIgnoreCase(serviceURL) || "N".equalsIgnoreCase(serviceURL))
		    	 serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL");
		     logger.debug(uniqueId+"|Service URL : "+serviceURL);

		    //Calling Generated Client From WSDL
		     URL url = new URL(serviceURL);
			 csssoapReciever = new CSSSOAPReciever(url);
			 cssInfoPort = csssoapReciever.getCSSSoapReciever();

			 String connectionTimeout = appProperties.getIVRProp("HOST_CONNECTION_TIMEOUT");
			 String requestTimeout = appProperties.getIVRProp("HOST_REQUEST_TIMEOUT");
			 // Both timeouts go into the port's request context as integers; a missing or
			 // non-numeric property makes parseInt throw, and the catch marks the call a failure
			 // before anything is sent.
			 BindingProvider bindingProvider = (BindingProvider)cssInfoPort;
			 bindingProvider.getRequestContext().
			    put("com.sun.xml.internal.ws.connect.timeout", Integer.parseInt(connectionTimeout));//Sets the connection timeout while making a request to the server 
			 bindingProvider.getRequestContext().
			    put("com.sun.xml.internal.ws.request.timeout", Integer.parseInt(requestTimeout));//Sets the request timeout

			 MDN = reqAccountBalance.getMDN();
			 logger.debug(uniqueId+"|Unique Id : "+uniqueId);
			 logger.debug(uniqueId+"|MDN : "+MDN);
			 
			 //Setting the input values to connect to third party request Object
			 Request request = new Request();
			 // The request ID is the session-qualified unique ID, and the service ID is the
			 // caller's MDN.
			 request.setRequestId(uniqueId);
			 request.setLangID(appProperties.getIVRProp("CSS_LANG_ID"));
			 request.setRequestSource(appProperties.getIVRProp("CSS_REQUEST_SOURCE"));
			 request.setRequestType(appProperties.getIVRProp("CSS_REQUEST_TYPE_ACCOUNT_BALANCE"));
			 request.setServiceID(MDN);
			 request.setTimeStamp(Utilities.getTimeStamp(logger, appProperties.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));
			 logger.debug(uniqueId+"|Timestamp : "+request.getTimeStamp());
			 
			 //Calling Third Party System of Generic Interface
			 logger.debug(uniqueId+"|Before calling accountBalance Service");
			 // The host record gets the method as "cssInfo|<request type>" and the pipe-joined
			 // request fields in the same order as they are set above.
			 host.setHOSTMETHOD("cssInfo|"+appProperties.getIVRProp("CSS_REQUEST_TYPE_ACCOUNT_BALANCE"));
			 host.setHOSTINPARAMS(request.getRequestId()+"|"+request.getLangID()+"|"+request.getRequestSource()+"|"+request.getRequestType()+"|"+request.getServiceID()+"|"+request.getTimeStamp());
			 host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			 // A synchronous call bracketed by the start and end timestamps; if it throws, the
			 // catch records the end time instead.
			 response = cssInfoPort.cssInfo(request);
			 host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			 request = null;
			 
		     logger.debug(uniqueId+"|After calling accountBalance Service");
		     
		     // A null response leaves the response code at "1" and marks the host record FAILURE.
		     if(response!=null)
		     {
			     errorCode = response.getErrorCode();
			     String errorMessage = response.getErrorMsg();
			     
			     logger.debug(uniqueId+"|Host Response Error Code : "+errorCode);
				     
			     // Success requires a non-empty error code that matches the configured success
			     // code, ignoring case; any other code is a failure.
			     if(errorCode!=null && 
		        		    !"".equalsIgnoreCase(errorCode) &&
		        		       appProperties.getIVRProp("HOST_RESPONSE_ERROR_CODE_SUCCESS").equalsIgnoreCase(errorCode))
			     {
			    	 responseCode = "0";
			    	 host.setHOSTRESPONSE("SUCCESS");
			    	 host.setHOSTSTATUS("SUCCESS");
			    	 MsgTokens msgTokens = response.getMsgTokens();
			    	 List<Token> tokens = msgTokens.getToken();
			    	 Token balToken = null;
			    	 // The break leaves only the inner loop, so if several tokens have
			    	 // BALANCE_NAME "CORE BALANCE", the last one wins.
			    	 for(Token token : tokens)
			    	 {
			    		List<Param> params = token.getMsgParam().getParam();
			    		for(Param param : params)
			    		{
			    			if(param.getId().equalsIgnoreCase("BALANCE_NAME") && param.getValue().equalsIgnoreCase("CORE BALANCE"))
			    			{
			    				balToken = token;
			    				System.out.println(param.getValue());
			    				break;
			    			}
			    		}
			    	 }
			    	 
			    	 String accBal = null;
			    	 String accBalExpDate = null;
			    	 
			    	 // If no token matches, the balance and expiry stay null but the response code
			    	 // remains "0".
			    	 if(balToken!=null)
			    	 {
			    		 List<Param> listParam = balToken.getMsgParam().getParam();
			    		 // Within the chosen token, a VALUE param gives the balance and a VALIDITY
			    		 // param the expiry; a repeated id keeps its last value. For example,
			    		 // VALUE "150" with VALIDITY v yields balance "150" and expiry v.
			    		 for(Param param : listParam)
			    		 {
			    			 if(param.getId().equalsIgnoreCase("VALUE"))
			    				 accBal = param.getValue();
			    			 
			    			 if(param.getId().equalsIgnoreCase("VALIDITY"))
			    				 accBalExpDate = param.getValue();
			    		 }
			    	 }
			    	 
			    	 logger.debug(uniqueId+"|Account Balance : "+accBal);
			    	 logger.debug(uniqueId+"|Account Balance Expiry Date : "+accBalExpDate);
			    	 
			    	 resAccountBalance.setAccBalance(accBal);
			    	 resAccountBalance.setAccBalanceExpiryDate(accBalExpDate);
			    	 
			    	 msgTokens = null;
			    	 tokens = null;
			    	 balToken = null;
			     }
			     else
			     {
			    	 // A non-success host code is reported to the call flow as the generic "1",
			    	 // not as the host's own code.
			    	 responseCode = "1";
			    	 host.setHOSTRESPONSE("FAILURE");
			    	 host.setHOSTSTATUS("FAILURE");
			    	 logger.debug(uniqueId+"|Host Response Error Message : "+errorMessage);
			     }
		     }
		     else
		     {
		    	 host.setHOSTRESPONSE("FAILURE");
		    	 host.setHOSTSTATUS("FAILURE");
		     }
		 }
		 catch (Exception exception)
		 {
			 // Any exception, including one from parsing the tokens after success was set, resets
			 // the code to "1" and marks the record as a failure.
			 responseCode = "1";
			 host.setHOSTRESPONSE("FAILURE");
			 host.setHOSTSTATUS("FAILURE");
			 host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			 Utilities.printStackTrace(logger,uniqueId, exception);
		 }
		 finally
		 {
			 // Set here so that every exit path hands the caller a response code. The out-params
			 // read errorCode|balance|expiry, e.g. "null|null|null" when the host never answered.
			 resAccountBalance.setResponseCode(responseCode);
			 host.setHOSTOUTPARAMS(errorCode+"|"+resAccountBalance.getAccBalance()+"|"+resAccountBalance.getAccBalanceExpiryDate());
			 // Adds this call's host record to the session's report data.
			 reportObject.insertHostDetail(reportObject.getIvrreportdata(), host);
			 csssoapReciever = null;
			 cssInfoPort = null;
			 response = null;
		 }
	}
	

}
