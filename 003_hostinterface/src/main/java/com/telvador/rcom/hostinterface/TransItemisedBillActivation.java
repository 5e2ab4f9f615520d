/*
 * Activates itemised billing for a subscriber's MDN by sending a request to the CSS web service,
 * then turns the reply into a response code and message text for the call flow. getHostInterface
 * takes the logger, session ID and report object from the IVRDataBean and resets the per-call
 * fields. It then runs wsdlProcessor, which reads the endpoint, timeouts and request fields from
 * the Postpaid_IVR_CONFIG properties, calls cssInfo, and sets responseCode "0" only when the
 * returned error code matches the configured success code. A host report record is filled along
 * the way and inserted in a finally block, so each call records one entry whether the service
 * succeeds, fails or throws. wsdlProcessor relies on fields that getHostInterface sets, so it must
 * run through that method.
 */
package com.telvador.rcom.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.hni.hostinterface.ITransaction;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.rcom.hostinterface.view.ReqItemisedBillActivation;
import com.telvador.rcom.hostinterface.view.ResItemizedBillActivation;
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
 * Per-call state lives in fields, so one instance serves one request at a time; each call starts
 * with a new response object and responseCode "1".
 */
public class TransItemisedBillActivation implements ITransaction 
{
	ReqItemisedBillActivation reqItemisedBillActivation=null;
	ResItemizedBillActivation resItemizedBillActivation = new ResItemizedBillActivation();
	private String uniqueId=null;
	private String responseCode="1";
	Logger logger=null;
	private IVRREPORTDATA.HOSTDETAILS.HOST host=null;
	private GetReportObject reportObject = null;
	private String errorCode = null;
	
	/**
	 * Entry point for the call flow: the returned object carries responseCode "0" on success and
	 * "1" on any failure, plus the host's message text on success.
	 */
	public ResItemizedBillActivation getHostInterface(IVRDataBean ivrDataBean,
			ReqItemisedBillActivation request) 
	{
		logger = ivrDataBean.getLogger();
		reportObject = ivrDataBean.getGetReportObject();
		// One host record per call; every later step and the finally block in wsdlProcessor write
		// into this same object.
		host = reportObject.createReportHostObject();
		host.setHOSTTYPE("WS");
		host.setHOSTID("TRANS_ITEMISED_BILL_ACTIVATION");
		reqItemisedBillActivation=request;
		// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
		resItemizedBillActivation = new ResItemizedBillActivation();
		responseCode="1";
		// errorCode is written into the report's out-params even when no response arrives, so it
		// must not carry over from an earlier call.
		errorCode = null;
		uniqueId = ivrDataBean.getSessionID();
		
		logger.debug(uniqueId+"|"+"TransItemisedBillActivation getHostInterface method start");
		
		wsdlProcessor();
		
		logger.debug(uniqueId+"|"+"Response Code to Call Flow : "+responseCode);
		logger.debug(uniqueId+"|"+"TransItemisedBillActivation getHostInterface method end");
		
		return resItemizedBillActivation;
	}

	@Override
	public void wsdlProcessor() 
	{
		String MDN =null;
		
		CSSSOAPReciever css = null;
		CssInfoPort port = null;
		String msgText=null;
		Response response = null;
		
		try 
		{

			AppProperties appProps = AppProperties.GetInstance("Postpaid_IVR_CONFIG");
			
			// Fall back to the generic CSS endpoint when no dedicated one is configured
			String url = null;
			url = appProps.getIVRProp("CSS_ENDPOINT_URL_IBA");
			if(url == null || "".equalsIgnoreCase(url) || "N".equalsIgnoreCase(url))
			{
				url = appProps.getIVRProp("CSS_ENDPOINT_URL");
			}
				
			logger.debug(uniqueId+"|"+"Service URL : "+url);
			
			// An unparseable URL string ends in the MalformedURLException branch below, which
			// marks the call a failure.
			URL endpointurl = new URL(url);
			
			css = new CSSSOAPReciever(endpointurl);
			port = css.getCSSSoapReciever();

			String clienttimeout = appProps.getIVRProp("HOST_CONNECTION_TIMEOUT");
			String requesttimeout = appProps.getIVRProp("HOST_REQUEST_TIMEOUT");
			BindingProvider bindingProvider=(BindingProvider)port;
			// Both timeouts are parsed as integers; a non-numeric value throws
			// NumberFormatException, which the generic catch turns into a failure.
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", Integer.parseInt(clienttimeout));
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.request.timeout", Integer.parseInt(requesttimeout));

			MDN = reqItemisedBillActivation.getMDN();

			logger.debug(uniqueId+"|"+"Unique Id : "+uniqueId);
			logger.debug(uniqueId+"|"+"MDN : "+MDN);
			
						
			Request request = new Request();
			request.setRequestId(uniqueId);
			request.setLangID(appProps.getIVRProp("CSS_LANG_ID"));
			request.setRequestSource(appProps.getIVRProp("CSS_REQUEST_SOURCE"));
			request.setRequestType(appProps.getIVRProp("CSS_REQUEST_TYPE_ITEMISED_BILL_ACTIVATION"));
			request.setServiceID(MDN);
			// The timestamp format comes from configuration, unlike the fixed report format used
			// for the start and end times below.
			request.setTimeStamp(Utilities.getTimeStamp(logger, appProps.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));
			
			Param ITBillInfo=new Param();
			ITBillInfo.setId("ACTION_TYPE");
			ITBillInfo.setValue("ACT");
			ITBillInfo.setType("STRING");
			// This ACTION_TYPE parameter is the only one sent, and it is not part of the in-params
			// written to the report.
			request.getParam().add(ITBillInfo);
			
			logger.debug(uniqueId+"|"+"Timestamp : "+request.getTimeStamp());

			logger.debug(uniqueId+"|"+"Before calling Itemised Bill Activation Service");
			
			
			// The method label joins the operation name and the configured request type with a
			// pipe, e.g. "cssInfo|" followed by that type.
			host.setHOSTMETHOD("cssInfo|"+appProps.getIVRProp("CSS_REQUEST_TYPE_ITEMISED_BILL_ACTIVATION"));
			host.setHOSTINPARAMS(request.getRequestId()+"|"+request.getLangID()+"|"+request.getRequestSource()+"|"+request.getRequestType()+
					"|"+request.getServiceID()+"|"+request.getTimeStamp());
			// The start and end times bracket only the remote call; if cssInfo throws, the end
			// time is never set.
			host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
						
			response = port.cssInfo(request);
			host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			
			request = null;

			logger.debug(uniqueId+"|"+"After calling Itemised Bill Activation Service");

			// A null response skips both branches, leaving responseCode at "1", and marks the host
			// status FAILURE.
			if (response != null) {

				errorCode = response.getErrorCode();
				String errorMsg = response.getErrorMsg();
				logger.debug(uniqueId+"|"+"Host Response Error Code : "+errorCode);
				
				// Success needs a non-empty error code that matches the configured success code,
				// ignoring case; any other code, including empty, takes the failure branch.
				if (errorCode != null && !"".equalsIgnoreCase(errorCode) && appProps.getIVRProp("HOST_RESPONSE_ERROR_CODE_SUCCESS").equalsIgnoreCase(errorCode)) 
				{
					
					msgText = response.getMsgText();
					logger.debug(uniqueId+"|"+"Active Pack Message Text : "+msgText);
					// Message text is set only on success, so on any other path the report and
					// caller see whatever the new response object holds by default.
					resItemizedBillActivation.setMessageText(msgText);
					
					responseCode="0";
					host.setHOSTRESPONSE("SUCCESS");
					host.setHOSTSTATUS("SUCCESS");
				} 
				else 
				{
					responseCode="1";
					host.setHOSTRESPONSE("FAILURE");
					host.setHOSTSTATUS("FAILURE");
					logger.debug(uniqueId+"|"+"Host Response Error Message : "+errorMsg);
				}
			} else {
				host.setHOSTRESPONSE("FAILURE");
				host.setHOSTSTATUS("FAILURE");
			}
		} 
		catch (MalformedURLException e) 
		{
			responseCode="1";
			host.setHOSTRESPONSE("FAILURE");
			host.setHOSTSTATUS("FAILURE");
			logger.error(uniqueId+"|"+"MalformedURLException : " + e);
			logger.error(uniqueId+"|" +"MalformedURLException Message: "
					+ e.getMessage());
		} 
		catch (Exception e) {
			responseCode="1";
			host.setHOSTRESPONSE("FAILURE");
			host.setHOSTSTATUS("FAILURE");
			logger.error(uniqueId+"|" +"Exception Occured : " + e);
			logger.error(uniqueId+"|" +"Exception Error Message : " + e.getMessage());
		}
		finally
		{
			// Runs on every path, including exceptions, so the caller always gets a code and the
			// host record is always inserted.
			resItemizedBillActivation.setResponseCode(responseCode);
			// The out-params are errorCode and message text joined by a pipe; a null errorCode, as
			// when no response arrived, is written as the text "null".
			host.setHOSTOUTPARAMS(errorCode+"|"+resItemizedBillActivation.getMessageText());
			reportObject.insertHostDetail(reportObject.getIvrreportdata(), host);
			css=null;
			port = null;
			response = null;
		}

	}

}
