/*
 * Sends a data request to a CSS SOAP service and turns the reply into a ResDataActDeact.
 * getHostInterface fills the shared fields (logger, session id, report host record, incoming
 * request) and then calls wsdlProcessor. wsdlProcessor reads the endpoint and timeouts from the
 * webservice_data properties, builds a CSS Request with a single opType parameter, calls cssInfo
 * and maps the reply onto the shared response. Its finally block then sets the response code and
 * stores the host record through the report object. wsdlProcessor reads those fields, so it only
 * works after getHostInterface has set them.
 */
package com.telvador.rcom.Data.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.rcom.Data.hostinterface.view.ReqDataActDeact;
import com.telvador.rcom.Data.hostinterface.view.ResDataActDeact;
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
 * @ {@link DataRequest}: 
 * Class is to send the actdeact data request to the host and wait for the response.
 */
public class DataRequest implements ITransaction{

	ReqDataActDeact reqActDeact = null;
	ResDataActDeact resActDeact = new ResDataActDeact();
	private String uniqueId = null;
	/**
	 * Defaults to "1", the failure code; only a non-null service reply changes it to "0".
	 */
	private String responseCode = "1";
	Logger logger = null;
	/**
	 * Report record for this host call; wsdlProcessor fills its method, parameters, timings and
	 * status, and its finally block inserts it.
	 */
	private  IVRREPORTDATA.HOSTDETAILS.HOST host = null;
	private GetReportObject reportObject = null;
	/**
	 * The reply's error code, copied into the host out-params whether or not the call succeeded.
	 */
	private String errorCode = null;
	
	/**
	 * Returns the shared response object after wsdlProcessor has filled it; exceptions are logged,
	 * not thrown, so callers always get an object back.
	 */
	public ResDataActDeact getHostInterface(IVRDataBean ivrDataBean , ReqDataActDeact request) {
		
		try{
			logger = ivrDataBean.getLogger();
			// Until the session id replaces it below, this generated id tags anything the catch
			// block logs.
			uniqueId = Utilities.generateUniqueID();
			reportObject = ivrDataBean.getGetReportObject();
			// Creating Host Object.
			System.out.println("Hello  In Data Start");
			// The host record must exist before wsdlProcessor runs, because both its success and
			// failure paths write to it.
			host = reportObject.createReportHostObject();
			System.out.println("Hello Start new2");
			host.setHOSTTYPE("WS");
			host.setHOSTID("TRANS_TVP_STATUS_REQUEST");

			reqActDeact = request;
			// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
			resActDeact = new ResDataActDeact();
			responseCode = "1";
			errorCode = null;
			System.out.println("Hello before session data");
			uniqueId= ivrDataBean.getSessionID();
			System.out.println("Hello Start new6: " + uniqueId);
			logger.debug(uniqueId + "|" + "Data getHostInterface method start");
			System.out.println("Before wsdlprocess");
			wsdlProcessor();
			logger.debug(uniqueId + "|" + "Response Code to Call Flow : " + responseCode);
			logger.debug(uniqueId + "|" + "TeleVerifyRequest getHostInterface method end");
		
		}catch(Exception e){
			System.out.println("In catchxxx : " + e);
			if(logger == null){
				// If the bean's logger was never read, a class logger is used so the stack trace
				// is still written.
				logger = Logger.getLogger(this.getClass());
			}
			Utilities.printStackTrace(logger, uniqueId, e);
		}
		return resActDeact;
	}

	public  void wsdlProcessor() {
		String MDN = null;
		CSSSOAPReciever csssoapReciever = null;
		CssInfoPort cssInfoPort = null;
		Response response = null;
		try {
			
			System.out.println("IN Data wsdlProcessor");
			logger.debug(uniqueId + "|" + " Before Service URL is : ");
			AppProperties appProperties = AppProperties.GetInstance("webservice_data");
			String serviceURL = null;
			serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_DATA_REQUEST");
			
			System.out.println("Data URL is: " + serviceURL);
			// A missing, empty or "N" (any case) data-specific endpoint falls back to the general
			// CSS_ENDPOINT_URL.
			if(serviceURL == null || serviceURL.equalsIgnoreCase("")  || serviceURL.equalsIgnoreCase("N")){
				serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL");
			}
			logger.debug(uniqueId + "|" + "Data URL : " + serviceURL);
						
			// A malformed endpoint throws MalformedURLException here, which the first catch turns
			// into response code "1".
			URL url = new URL(serviceURL);
			
			System.out.println(" URL is: " + url.toString());
			logger.debug(uniqueId + "|" + " URL is : " + url.toString());
			csssoapReciever = new CSSSOAPReciever(url);
			cssInfoPort = csssoapReciever.getCSSSoapReciever();
			
			String connectionTimeout = appProperties.getIVRProp("HOST_CONNECTION_TIMEOUT");
			String requestTimeout = appProperties.getIVRProp("HOST_REQUEST_TIMEOUT");
			
			BindingProvider bindingProvider = (BindingProvider) cssInfoPort;
			// Timeouts are taken as milliseconds by the JDK-bundled JAX-WS runtime; a missing or
			// non-numeric property makes parseInt throw, which ends in the generic failure path.
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", Integer.parseInt(connectionTimeout));	
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.request.timeout", Integer.parseInt(requestTimeout));
			
			MDN = reqActDeact.getMDN();
			String langid = reqActDeact.getLangId();
			langid = "0";
			System.out.println("langid is: "+ langid);
			
			String reqsource = reqActDeact.getSOURCE();
			System.out.println("langid is: "+ langid);
			
			String reqtype = reqActDeact.getREQUESTTYPE();
			System.out.println("reqtype is: "+ reqtype);
			
			String reqoptype = reqActDeact.getREQopType();
			
			logger.debug(uniqueId + "|" + "Unique Id : " + uniqueId);
			logger.debug(uniqueId + "|" + "MDN : " + MDN);
			logger.debug(uniqueId + "|" + "langid Value : " + langid);
			logger.debug(uniqueId + "|" + "reqsource Value : " + reqsource);
			logger.debug(uniqueId + "|" + "reqtype Value : " + reqtype);
			logger.debug(uniqueId + "|" + "reqoptype Value : " + reqoptype);

			// Prepare the data request
			Request request = new Request();
			// The session id is sent as the request id, so host logs and service requests can be
			// matched.
			request.setRequestId(uniqueId);
			request.setLangID(langid);
			request.setRequestSource(reqsource);
			request.setRequestType(reqtype);
			request.setServiceID(MDN);
			request.setTimeStamp(Utilities.getTimeStamp(logger,appProperties.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));
			
			// The operation type goes only in this opType parameter, typed STRING, not in a
			// top-level field.
			Param DataInfo = new Param();
			DataInfo.setId("opType");
			DataInfo.setValue(reqoptype);
			DataInfo.setType("STRING");
			request.getParam().add(DataInfo);
		
			logger.debug(uniqueId + "|" + "Timestamp : " + request.getTimeStamp());
			logger.debug(uniqueId + "|" + "Before calling TeleVerify request Service");
			 
			host.setHOSTMETHOD("cssInfo" + "|" + reqtype);
			// Pipe-joined in the same order as the setters above, e.g.
			// "S1|0|IVR|DATA|9876543210|<timestamp>" for session S1.
			host.setHOSTINPARAMS(request.getRequestId() + "|" + request.getLangID() + "|" + request.getRequestSource() + "|"  
					+ request.getRequestType() + "|" + request.getServiceID() + "|"  + request.getTimeStamp());
			host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger,"dd/MM/yyyy HH:mm:ss"));
			System.out.println("request is: "+ request);
			// Timeouts and transport faults surface here as exceptions and take the generic
			// failure path.
			response = cssInfoPort.cssInfo(request);
			

			// Extract the Response
			host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger,"dd/MM/yyyy HH:mm:ss"));

			request = null;
			System.out.println("response.toString() is: "+ response);
			logger.debug(uniqueId + "|" + "After calling request Service response " + response);
			if (response != null) {
				errorCode = response.getErrorCode();
				String errorMessage = response.getErrorMsg();
				logger.debug(uniqueId + "|" + "Host Response Error Code : "	+ errorCode);

				System.out.println("errorCode is: "+ errorCode);
				// Any non-null reply counts as a host success, code "0", even when its error code
				// is not "1"; the error code is passed on separately.
				responseCode = "0";
				resActDeact.setResponseCode(responseCode);
				host.setHOSTRESPONSE("SUCCESS");
				host.setHOSTSTATUS("SUCCESS");
				// Both branches copy the error code; only the other branch also logs the error
				// message.
				if ("1".equalsIgnoreCase(errorCode)) {
					resActDeact.setERROR_CODE(errorCode);
					
					logger.debug(uniqueId + "|" + "errorCode : " + errorCode);

				} else {

					resActDeact.setERROR_CODE(errorCode);
					
					logger.debug(uniqueId + "|" + "errorCode : " + errorCode);
					logger.debug(uniqueId + "|" + "Host Response Error Message : " + errorMessage);

				}
				
			} else {
				// In this branch errorCode is still null, as each call starts it, and that value
				// becomes the host out-params.
				responseCode = "1";
				host.setHOSTRESPONSE("FAILURE");
				host.setHOSTSTATUS("FAILURE");
				resActDeact.setResponseCode(responseCode);

			}
			
		} catch (MalformedURLException e) {
			responseCode = "1";
			host.setHOSTRESPONSE("FAILURE");
			host.setHOSTSTATUS("FAILURE");
			logger.error(uniqueId + "|" + "MalformedURLException : " + e);
			logger.error(uniqueId + "|" + "MalformedURLException Message: " + e.getMessage());
			
		} catch (Exception e) {
			// Covers every other failure, including null request fields, bad timeouts and SOAP
			// faults.
			responseCode = "1";
			host.setHOSTRESPONSE("FAILURE");
			host.setHOSTSTATUS("FAILURE");
			logger.error(uniqueId + "|" + "Exception Occured : " + e);
			logger.error(uniqueId + "|" + "Exception Error Message : " + e.getMessage());
		} finally{
			// Runs on every path, so the response code and the host record are always written,
			// including after an exception.
			resActDeact.setResponseCode(responseCode);
			host.setHOSTOUTPARAMS(errorCode);
			reportObject.insertHostDetail(reportObject.getIvrreportdata(), host);
			csssoapReciever = null;
			cssInfoPort  = null;
			response = null;
		}
	}
	
	
}
