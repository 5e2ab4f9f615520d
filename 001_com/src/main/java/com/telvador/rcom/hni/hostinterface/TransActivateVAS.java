package com.telvador.rcom.hni.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.rcom.hni.hostinterface.view.ReqActivateVAS;
import com.telvador.rcom.hni.hostinterface.view.ResActivateVAS;
import com.telvador.util.AppProperties;
import com.telvador.util.IVRDataBean;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Param;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Request;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Response;

import java.net.URL;

import javax.xml.ws.BindingProvider;

import org.apache.log4j.Logger;

/**
 * This class uses the client stub generated from WSDL to activate a VAS pack, implements ITransaction class  
 */
public class TransActivateVAS implements ITransaction 
{
	
	/**
	 * Holds per-call state in fields, so an instance must not serve concurrent calls.
	 */
	ReqActivateVAS reqActivateVAS = null;
	ResActivateVAS resActivateVAS = new ResActivateVAS();
	private String uniqueId = null;
	
	/**
	 * Starts as failure so a path that skips the result handling still reports "1".
	 */
	private String responseCode = "1";
	
	Logger logger = Logger.getLogger(this.getClass());
	
	private IVRREPORTDATA.HOSTDETAILS.HOST host = null; 
	private GetReportObject reportObject = null;
	private String errorCode = null;
	/**
	 * This function activate user VAS pack 
	 * @param ivrDataBean
	 * @param request POJO which could be used to transfer user data
	 * @return returns response object with responseCode
	 */
	public ResActivateVAS getHostInterface(IVRDataBean ivrDataBean, ReqActivateVAS request)
	{
		// Any exception is logged and the call's response object is returned, leaving its response
		// code to signal the outcome.
		try
		{
			
			uniqueId = Utilities.generateUniqueID();
			logger = ivrDataBean.getLogger();
			
			reportObject = ivrDataBean.getGetReportObject();
			// The host record has to be created here because wsdlProcessor writes to it in every
			// path, including failure.
			host = reportObject.createReportHostObject();
			host.setHOSTTYPE("WS");
			host.setHOSTID("TRANS_ACTIVATE_VAS");
			
			reqActivateVAS = request;
			// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
			resActivateVAS = new ResActivateVAS();
			responseCode = "1";
			errorCode = null;
			
			uniqueId = uniqueId+"."+ivrDataBean.getSessionID();
			
			logger.debug(uniqueId+"|TransActivateVAS getHostInterface method start");//Logging system for tracking
			
			wsdlProcessor();//calling host service To activate VAS Pack
			
			logger.debug(uniqueId+"|Response Code to Call Flow : "+
			responseCode);//displaying Response Code to Call Flow after calling Host Service
			
			logger.debug(uniqueId+"|TransActivateVAS getHostInterface method end");//Logging system for tracking
			
			return resActivateVAS;
		}
		catch(Exception e)
		{
			if(null==logger)
				logger = Logger.getLogger(this.getClass());
			Utilities.printStackTrace(logger,uniqueId,e);
			return resActivateVAS;
		}
	}
	
	
	/**
	 * This function activate VAS pack by calling host service based on pack code from web service
	 */
	@Override
	public void wsdlProcessor()
	{
		String MDN = null;
		String packCode = null;
	    
	    //Intializing Host Connection Objects
	    CSSSOAPReciever csssoapReciever = null;
	    CssInfoPort cssInfoPort = null;
	    
	    //Response instance to get the response from Third Party System
	    Response response = null;
	    
	    StringBuilder logBuilder = new StringBuilder(100);
	    
	    
		try
		 {
		     AppProperties appProperties = AppProperties.GetInstance("RCOM_555_IVR_HOST_CONFIG");
		     
		     //Getting Endpoint URL to call Host Service
		     String serviceURL = null;
		     serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL_ACT_VAS");
		     
		     // An empty value or "N" for the VAS-specific endpoint falls back to the shared CSS
		     // endpoint.
		     if(serviceURL==null || "".equalsIgnoreCase(serviceURL) || "N".equalsIgnoreCase(serviceURL))
		    	 serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL");
		     logger.debug(uniqueId+"|Service URL : "+serviceURL);

		    //Calling Generated Client From WSDL
		     URL url = new URL(serviceURL);
			 csssoapReciever = new CSSSOAPReciever(url);
			 cssInfoPort = csssoapReciever.getCSSSoapReciever();
			 
			 String connectionTimeout = appProperties.getIVRProp("HOST_CONNECTION_TIMEOUT");
			 String requestTimeout = appProperties.getIVRProp("HOST_REQUEST_TIMEOUT");
			 // A missing or non-numeric timeout setting throws during parsing, which ends in the
			 // failure branch.
			 BindingProvider bindingProvider = (BindingProvider)cssInfoPort;
			 bindingProvider.getRequestContext().
			    put("com.sun.xml.internal.ws.connect.timeout", Integer.parseInt(connectionTimeout));//Sets the connection timeout while making a request to the server 
			 bindingProvider.getRequestContext().
			    put("com.sun.xml.internal.ws.request.timeout", Integer.parseInt(requestTimeout));//Sets the request timeout

			 
			 MDN = reqActivateVAS.getMDN();
			 packCode = reqActivateVAS.getPackCode();
			 logBuilder.append(uniqueId+"|Unique Id : "+uniqueId);
			 logBuilder.append("|MDN : "+MDN);
			 logBuilder.append("|Pack Code : "+packCode);
			 logger.debug(logBuilder.toString());//Logging system for tracking
			 
			 //Setting the input values to connect to third party request Object
			 Request request = new Request();
			 request.setRequestId(uniqueId);
			 request.setLangID(appProperties.getIVRProp("CSS_LANG_ID"));
			 request.setRequestSource(appProperties.getIVRProp("CSS_REQUEST_SOURCE"));
			 request.setRequestType(appProperties.getIVRProp("CSS_REQUEST_TYPE_ACTIVATE_VAS"));
			 request.setServiceID(MDN);
			 request.setTimeStamp(Utilities.getTimeStamp(logger, appProperties.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));
			 
			 // The pack code travels as an extra request parameter typed INTEGER; its value is
			 // passed through unchecked.
			 Param packInfo = new Param();
			 packInfo.setId("PACK_CODE");
			 packInfo.setValue(packCode);
			 packInfo.setType("INTEGER");
			 request.getParam().add(packInfo);
			 
			 logger.debug(uniqueId+"|Timestamp : "+request.getTimeStamp());//Logging system for tracking
			 
			 //Calling Third Party System of Generic Interface
			 logger.debug(uniqueId+"|Before calling activate VAS Service");//Logging system for tracking
			 host.setHOSTMETHOD("cssInfo|"+appProperties.getIVRProp("CSS_REQUEST_TYPE_ACTIVATE_VAS"));
			 // Same pipe-joined layout as the request, with the pack code placed between the
			 // service id and the timestamp.
			 host.setHOSTINPARAMS(request.getRequestId()+"|"+request.getLangID()+"|"+request.getRequestSource()+"|"+request.getRequestType()+"|"+request.getServiceID()+"|"+packInfo.getValue()+"|"+request.getTimeStamp());
			 host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			 // Start and end stamps bracket only the remote call.
			 response = cssInfoPort.cssInfo(request);
			 host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			 request = null;
			 
		     logger.debug(uniqueId+"|After calling activate VAS Service");//Logging system for tracking
		     
		     // With a null response, the response code stays "1" and the host record is marked
		     // FAILURE.
		     if(response!=null)
		     {
			     errorCode = response.getErrorCode();
			     String errorMessage = response.getErrorMsg();
			     
			     logger.debug(uniqueId+"|Host Response Error Code : "+errorCode);
				     
			     // Success requires a non-empty error code that matches the configured success
			     // code, ignoring case.
			     if(errorCode!=null && 
		        		    !"".equalsIgnoreCase(errorCode) &&
		        		       appProperties.getIVRProp("HOST_RESPONSE_ERROR_CODE_SUCCESS").equalsIgnoreCase(errorCode))
			     {
			    	 responseCode = "0";
			    	 host.setHOSTRESPONSE("SUCCESS");
			    	 host.setHOSTSTATUS("SUCCESS");
			    	 String messageText = response.getMsgText();
			    	 resActivateVAS.setMessageText(messageText);
			    	 
			    	 logger.debug(uniqueId+"|Message Text : "+messageText);//Logging system for tracking
			     }
			     else
			     {
			    	 // On failure the host error code itself is passed back, so callers may see
			    	 // codes other than "1", and null when the host sends none.
			    	 responseCode = errorCode;
			    	 host.setHOSTRESPONSE("FAILURE");
			    	 host.setHOSTSTATUS("FAILURE");
			    	 logger.debug(uniqueId+"|Host Response Error Message : "+errorMessage);//Logging system for tracking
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
			 responseCode = "1";
			 host.setHOSTRESPONSE("FAILURE");
			 host.setHOSTSTATUS("FAILURE");
			 host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			 Utilities.printStackTrace(logger,uniqueId, exception);
		 }
		 finally
		 {
			 // Runs on every path so the response code is always set and one host detail row is
			 // written per call.
			 resActivateVAS.setResponseCode(responseCode);
			 // Output parameters are error code and message text joined by a pipe, with null
			 // printed for either if unset.
			 host.setHOSTOUTPARAMS(errorCode+"|"+resActivateVAS.getMessageText());
			 reportObject.insertHostDetail(reportObject.getIvrreportdata(), host);
			 csssoapReciever = null;
			 cssInfoPort = null;
			 response = null;
			 logBuilder = null;
		 }
	}
}
