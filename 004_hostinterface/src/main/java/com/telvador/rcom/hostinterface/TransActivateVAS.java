/*
 * Activates a value-added service pack for a subscriber through the CSS web service's cssInfo
 * operation, and records the call as a host entry in the IVR report. getHostInterface resets the
 * per-call fields, tags the request id with the session id and runs wsdlProcessor. wsdlProcessor
 * reads the endpoint and timeouts from the RCOM_CF_HSD_HOSTCONFIG properties, sends the MDN with
 * the pack code as a PACK_CODE parameter, and returns the host's message text. Instance fields
 * carry the state between the two methods, so wsdlProcessor depends on getHostInterface having set
 * them. Unlike the balance query, a failed reply passes the host's own error code back as the
 * response code.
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

import java.net.URL;

import javax.xml.ws.BindingProvider;

import org.apache.log4j.Logger;

public class TransActivateVAS implements ITransaction {
	ReqActivateVAS reqActivateVAS = null;
	ResActivateVAS resActivateVAS = new ResActivateVAS();
	private String uniqueId = null;
	/**
	 * Starts at "1" and becomes "0" on success; on a host-reported failure it takes the host's
	 * error code instead.
	 */
	private String responseCode = "1";	//Response Code of Host transaction result status
	Logger logger = Logger.getLogger(getClass());
	
	/**
	 * Created fresh on each call in getHostInterface and always inserted into the report data from
	 * wsdlProcessor's finally block.
	 */
	private IVRREPORTDATA.HOSTDETAILS.HOST host = null;
	private GetReportObject reportObject = null;
	
	private String errorCode = null;

	/**
	 * The common Service point is common for all transactions between VxML and Host
	 * @param ivrDataBean - The Data Bean/Context Object inside the IVR system
	 * @param request - The Request Object from the Call Flow for performing the transaction
	 * @return ResActivateVAS - The Response Object is returned to the Call Flow 
	 */
	public ResActivateVAS getHostInterface(IVRDataBean ivrDataBean, ReqActivateVAS request) {
		try {
			// The session id is appended below, and the combined id becomes the request id sent to
			// the host and the prefix of each log line.
			uniqueId = Utilities.generateUniqueID();

			logger = ivrDataBean.getLogger();
			reportObject = ivrDataBean.getGetReportObject();
			host = reportObject.createReportHostObject();
			host.setHOSTTYPE("WS"); //The Host Type is WS since it's using Web Service
			host.setHOSTID("TRANS_ACTIVATE_VAS");
			
			reqActivateVAS = request;
			// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
			resActivateVAS = new ResActivateVAS();
			responseCode = "1";
			errorCode = null;
			uniqueId += "." + ivrDataBean.getSessionID();
			logger.debug(uniqueId + "|" + "TransActivateVAS getHostInterface method start");

			// Fills resActivateVAS and host from the fields set above. It catches exceptions from
			// its own try block, so this method's catch mostly sees failures in the setup steps.
			wsdlProcessor();
			
			logger.debug(uniqueId + "|" + "Response Code to Call Flow : " + responseCode);
			logger.debug(uniqueId + "|" + "TransActivateVAS getHostInterface method end");
			return resActivateVAS;
		} catch (Exception e) {
			if (logger == null) {
				logger = Logger.getLogger(getClass());
			}
			Utilities.printStackTrace(logger, uniqueId, e);
			// Returns whatever response object the field holds; its response code is set only if
			// wsdlProcessor's finally block ran.
			return resActivateVAS;
		}
	}

	@Override
	public void wsdlProcessor() {
		String MDN = null;
		String packCode = null;

        CSSSOAPReciever csssoapReciever = null;
        CssInfoPort cssInfoPort = null;

        Response response = null;
        
        BindingProvider bindingProvider;
        
        StringBuilder logBuilder = new StringBuilder(100);
        
        try {
        	//The host configuration properties are loaded here
    		AppProperties appProperties = AppProperties.GetInstance("RCOM_CF_HSD_HOSTCONFIG");

    		String serviceURL = null;
    		serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL_ACT_VAS");
    		// The VAS-specific endpoint is used unless it is null, empty or "N" in any case, in
    		// which case the shared CSS_ENDPOINT_URL is used.
    		if (serviceURL == null || "".equalsIgnoreCase(serviceURL) || "N".equalsIgnoreCase(serviceURL)) {
    			serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL");
    		}
    		logger.debug(uniqueId + "|" + "Service URL : " + serviceURL);

            URL url = new URL(serviceURL);
            csssoapReciever = new CSSSOAPReciever(url);
            cssInfoPort = csssoapReciever.getCSSSoapReciever();
            
    		String connectionTimeout = appProperties.getIVRProp("HOST_CONNECTION_TIMEOUT");
    		String requestTimeout = appProperties.getIVRProp("HOST_REQUEST_TIMEOUT");
    		
          
            bindingProvider = (BindingProvider) cssInfoPort;
            // A missing or non-numeric timeout property makes parseInt throw, so the call fails
            // with response code "1" before reaching the host.
            bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", Integer.parseInt(connectionTimeout));
            bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.request.timeout", Integer.parseInt(requestTimeout));
            
    		
    		
    		
    		MDN = reqActivateVAS.getMDN();
    		packCode = reqActivateVAS.getPackCode();

    		
			// All three values go into one debug line, for example "<id>|Unique Id : <id>|MDN :
			// 9000000001|Pack Code : 12".
			logBuilder.append(uniqueId + "|" + "Unique Id : " + uniqueId);
			logBuilder.append("|" + "MDN : " + MDN);
			logBuilder.append("|" + "Pack Code : " + packCode);
			logger.debug(logBuilder.toString());
			
        	Request request = new Request();
			request.setRequestId(uniqueId);
			request.setLangID(appProperties.getIVRProp("CSS_LANG_ID"));
			request.setRequestSource(appProperties.getIVRProp("CSS_REQUEST_SOURCE"));
			// This request type selects the activate VAS operation on the shared cssInfo port.
			request.setRequestType(appProperties.getIVRProp("CSS_REQUEST_TYPE_ACTIVATE_VAS"));
			request.setServiceID(MDN);
			request.setTimeStamp(Utilities.getTimeStamp(logger, appProperties.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));
			
			// The pack code is sent as an extra parameter typed "INTEGER", but its value is passed
			// on as given in the request, with no check that it is numeric.
			Param packInfo = new Param();
			packInfo.setId("PACK_CODE");
			packInfo.setValue(packCode);
			packInfo.setType("INTEGER");
			request.getParam().add(packInfo);
			
			logger.debug(uniqueId + "|" + "Timestamp : " + request.getTimeStamp());
			
	        logger.debug(uniqueId + "|" + "Before calling activate VAS Service");
			host.setHOSTMETHOD("cssInfo" + "|" + appProperties.getIVRProp("CSS_REQUEST_TYPE_ACTIVATE_VAS"));
			// The pack code sits between serviceID and timeStamp in the input params, so these
			// records carry seven fields where the balance query's carry six.
			host.setHOSTINPARAMS(request.getRequestId() + "|" + request.getLangID() + "|" + request.getRequestSource() + "|" + request.getRequestType() + "|" + request.getServiceID() + "|" + packInfo.getValue() + "|" + request.getTimeStamp());
			host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
	            response = cssInfoPort.cssInfo(request);
	        host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
	        request = null;
            logger.debug(uniqueId + "|" + "After calling activate VAS Service");
            
            if (response != null) {
    			errorCode = response.getErrorCode();
    			String errorMessage = response.getErrorMsg();
    			logger.debug(uniqueId + "|" + "Host Response Error Code : " + errorCode);
    			// Success needs a non-empty error code equal, ignoring case, to the configured
    			// HOST_RESPONSE_ERROR_CODE_SUCCESS; a missing property makes this line throw and
    			// the call fail.
    			if (errorCode != null && !"".equalsIgnoreCase(errorCode) && appProperties.getIVRProp("HOST_RESPONSE_ERROR_CODE_SUCCESS").equalsIgnoreCase(errorCode)) {
    				responseCode = "0";
    				host.setHOSTRESPONSE("SUCCESS");
    				host.setHOSTSTATUS("SUCCESS");
    				
    				// The host's message text is handed to the call flow unchanged; it may be null
    				// if the host sent none.
    				String messageText = response.getMsgText();
    				resActivateVAS.setMessageText(messageText);
    				logger.debug(uniqueId + "|" + "Message Text : " + messageText);
    				
    			} else {
    				// The call flow receives the host's own code here, so when the host returns a
    				// null or empty code, that null or empty value becomes the response code.
    				responseCode = errorCode;
    				host.setHOSTRESPONSE("FAILURE");
    				host.setHOSTSTATUS("FAILURE");
    				logger.debug(uniqueId + "|" + "Host Response Error Message : " + errorMessage);
    			}
    		} else {
                // With no response, responseCode keeps the "1" set in getHostInterface and
                // errorCode stays null.
                host.setHOSTRESPONSE("FAILURE");
                host.setHOSTSTATUS("FAILURE");
            }
            
		} catch (Exception e) {
			responseCode = "1";
			host.setHOSTRESPONSE("FAILURE");
			host.setHOSTSTATUS("FAILURE");
			// The end time is set again because the exception may come before the call's end time
			// is recorded.
			host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			Utilities.printStackTrace(logger, uniqueId, e);
		} finally {
			// Runs on every path; the output params are the error code and the message text joined
			// by "|", for example "null|null" when the host was never reached.
			resActivateVAS.setResponseCode(responseCode);
			host.setHOSTOUTPARAMS(errorCode + "|" + resActivateVAS.getMessageText());
			// Appends this call's host record to the report data held by the bean's report object.
			reportObject.insertHostDetail(reportObject.getIvrreportdata(), host);
	        csssoapReciever = null;
	        cssInfoPort = null;
	        response = null;
	        logBuilder = null;
		}
	}
}
