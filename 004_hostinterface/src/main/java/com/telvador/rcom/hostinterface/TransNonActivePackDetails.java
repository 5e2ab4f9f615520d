/*
 * Fetches a subscriber's non-active packs from a CSS SOAP service and records the call as a host
 * entry in an IVR report. getHostInterface resets the per-call state, builds the request id and
 * then runs wsdlProcessor. wsdlProcessor reads the endpoint, timeouts and request fields from the
 * RCOM_CF_HSD_HOSTCONFIG properties and calls cssInfo. On a success error code it turns up to five
 * tokens holding PACK_NAME into PackDetails. The two methods pass the request, result, response
 * code, error code and host record through fields, so wsdlProcessor relies on getHostInterface
 * having set them first.
 */
package com.telvador.rcom.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.hni.hostinterface.ITransaction;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.rcom.hostinterface.view.PackDetails;
import com.telvador.rcom.hostinterface.view.ReqNonActivePackDetails;
import com.telvador.rcom.hostinterface.view.ResNonActivePackDetails;
import com.telvador.util.AppProperties;
import com.telvador.util.IVRDataBean;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.MsgTokens;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Param;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Request;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Response;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Token;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.BindingProvider;

import org.apache.log4j.Logger;

public class TransNonActivePackDetails implements ITransaction{
	
	ReqNonActivePackDetails reqNonActivePackDetails = null;
	ResNonActivePackDetails resNonActivePackDetails = new ResNonActivePackDetails();
	private String uniqueId = null;
	/**
	 * Stays "1" (failure) unless the host error code matches the configured success code, which
	 * sets it to "0".
	 */
	private String responseCode = "1";
	Logger logger = Logger.getLogger(getClass());

	private IVRREPORTDATA.HOSTDETAILS.HOST host = null;
	private GetReportObject reportObject = null;
	/**
	 * Null unless a response arrived. It is written into HOSTOUTPARAMS, so a call that fails
	 * earlier logs "null|...".
	 */
	private String errorCode = null;
	
	public ResNonActivePackDetails getHostInterface(IVRDataBean ivrDataBean, ReqNonActivePackDetails req) {

		try
		{
			// The generated id is later suffixed with "." and the session id. The result prefixes
			// every log line and is sent as the CSS request id.
			uniqueId = Utilities.generateUniqueID();				
			logger = ivrDataBean.getLogger();
			
			//get object of getRreportObject form ivrDataBean...
			reportObject = ivrDataBean.getGetReportObject();
			// A new host record is made for each call; wsdlProcessor fills it and inserts it into
			// the report in its finally block.
			host = reportObject.createReportHostObject();
			host.setHOSTTYPE("WS");
			host.setHOSTID("TRANS_APPLICABLE_VAS_LIST");
			
			reqNonActivePackDetails = req;
			// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
			resNonActivePackDetails = new ResNonActivePackDetails();
			responseCode = "1";
			errorCode = null;
			uniqueId = uniqueId + "." + ivrDataBean.getSessionID();
			logger.debug(uniqueId + "|" + "TransNonActivePackDetails getHostInterface method start");
			
			wsdlProcessor();			
			logger.debug(uniqueId + "|" + "Response Code to Call Flow : " + responseCode);		
			logger.debug(uniqueId + "|" + "TransNonActivePackDetails getHostInterface method end");
		}
		catch (Exception ex)
		{
			// The bean may supply no logger, so the class logger is restored before the trace is
			// printed.
			if (logger == null)
				logger = Logger.getLogger(getClass());
			Utilities.printStackTrace(logger, uniqueId, ex);
		}
		return resNonActivePackDetails;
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
			
			//To read Application Properties
			AppProperties appProperties = AppProperties.GetInstance("RCOM_CF_HSD_HOSTCONFIG");

			//READ URL
			String serviceURL = null;			
			
			//Use the non active pack endpoint if configured, otherwise the common one
			serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL_NON_ACT_PACK");
			// An endpoint property that is null, empty or "N" (in any case) falls back to the
			// shared CSS_ENDPOINT_URL.
			if (serviceURL == null || "".equalsIgnoreCase(serviceURL) || "N".equalsIgnoreCase(serviceURL))
				serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL");
			
			logger.debug(uniqueId + "|" + "Service URL : " + serviceURL);
			// If both properties are missing, this throws MalformedURLException. The general catch
			// below turns that into a failure.
			URL url = new URL(serviceURL);
			
			//CREATE NEW INSTANCE FOR CSSSOAPRECEIVER
			csssoapReciever = new CSSSOAPReciever(url);
			
			//CREATE NEW OBJECT FOR CSSINFOPORT			
			cssInfoPort = csssoapReciever.getCSSSoapReciever();
			
			//READ TIME OUT FROM APPLICATION PROPERTIES
			String connectionTimeout = appProperties.getIVRProp("HOST_CONNECTION_TIMEOUT");
			String requestTimeout = appProperties.getIVRProp("HOST_REQUEST_TIMEOUT");
			
			//SET CONNECTION TIMEOUT AND REQUEST TIMEOUT FOR CSSINFOPORT.
			BindingProvider bindingProvider = (BindingProvider) cssInfoPort;
			// The keys are the JDK's built-in JAX-WS timeout properties. A missing or non-numeric
			// property makes parseInt throw, which ends in the failure branch.
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", Integer.parseInt(connectionTimeout));
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.request.timeout", Integer.parseInt(requestTimeout));
			
			
			
			//GETTING MDN			
			MDN = reqNonActivePackDetails.getMDN();
			
			logger.debug(uniqueId + "|" + "Unique Id : " + uniqueId);			
			logger.debug(uniqueId + "|" + "MDN : " + MDN);
			
			//SET REQUEST INPUT FOR WEB-SERVICE
			Request request = new Request();
			
			// Reusing uniqueId as the request id lets the CSS call be matched with this class's
			// log lines.
			request.setRequestId(uniqueId);
			request.setLangID(appProperties.getIVRProp("CSS_LANG_ID"));
			request.setRequestSource(appProperties.getIVRProp("CSS_REQUEST_SOURCE"));
			request.setRequestType(appProperties.getIVRProp("CSS_REQUEST_TYPE_NON_ACTIVE_PACKS"));
			request.setServiceID(MDN);
			request.setTimeStamp(Utilities.getTimeStamp(logger, appProperties.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));
			
			logger.debug(uniqueId + "|" + "Timestamp : " + request.getTimeStamp());
			
			logger.debug(uniqueId + "|" + "Before calling non active packs Service");
			
			//Get response from web-service...
			
			host.setHOSTMETHOD("cssInfo|" + appProperties.getIVRProp("CSS_REQUEST_TYPE_NON_ACTIVE_PACKS"));
			// Records the request fields joined by "|" in a fixed order: id, language, source,
			// type, MDN, timestamp.
			host.setHOSTINPARAMS(request.getRequestId()+"|" +request.getLangID()+"|" +request.getRequestSource()+"|" +request.getRequestType()+"|" +request.getServiceID()+"|" +request.getTimeStamp());
			// The start and end timestamps bracket only the cssInfo call. If it throws, the catch
			// block sets the end time instead.
			host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger,"dd/MM/yyyy HH:mm:ss"));
			response = cssInfoPort.cssInfo(request);
			
			host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger,"dd/MM/yyyy HH:mm:ss"));
			
			request = null;
			logger.debug(uniqueId + "|" + "After calling non active packs Service");
			
			//IF RESPONSE FROM WEB SERVICE IS NOT NULL THEN...
			if (response != null)
			{
				errorCode = response.getErrorCode();
				String errorMessage = response.getErrorMsg();				
				logger.debug(uniqueId + "|" + "Host Response Error Code : " + errorCode);
				
				//IF HOST RESPONSE CODE IS SUCCESS THEN...
				if(errorCode != null && !"".equalsIgnoreCase(errorCode) && appProperties.getIVRProp("HOST_RESPONSE_ERROR_CODE_SUCCESS").equalsIgnoreCase(errorCode)) {					
					responseCode = "0";
					host.setHOSTRESPONSE("SUCCESS");
					host.setHOSTSTATUS("SUCCESS");
					
					MsgTokens msgTokens = response.getMsgTokens();
					
					//SET PACK DETAILS WITH RESPECTIVE PACK DETAIL DATA				
					List<Token> tokens = msgTokens.getToken();
					// A token is added once for each PACK_NAME parameter it carries, so a token
					// with two such parameters appears twice.
					List<Token> nonActivePacksTokens = new ArrayList();
					for (Token token : tokens) {
						List<Param> params = token.getMsgParam().getParam();		
						for (Param param : params) {
							if (param.getId().equalsIgnoreCase("PACK_NAME")) 	{
								nonActivePacksTokens.add(token);
							}
						}
					}
	
					ArrayList<PackDetails> packDetailsList = new ArrayList<PackDetails>();
					PackDetails packDetails = null; 
					
					logger.debug(uniqueId + "|" + "Total Packs : " + nonActivePacksTokens.size());
					
					//If total number of non active packs is more than 5, limit it to 5
					if(nonActivePacksTokens.size() > 5) {
						// Removes items from the end, keeping the first five in service order. For
						// example, 8 tokens lose indices 7, 6 and 5, leaving 0 to 4.
						for(int i=nonActivePacksTokens.size()-1;i>=5;i--) {
							nonActivePacksTokens.remove(i);
						}
					}
					
					// With no matching tokens the list stays empty but is still set, so callers
					// get an empty list rather than null.
					if(nonActivePacksTokens.size() != 0 	) {
						for (Token nonActivePackToken : nonActivePacksTokens) {
							List<Param> params = nonActivePackToken.getMsgParam().getParam();
							packDetails = new PackDetails();
	
		
							// If an id repeats, the last value wins. Ids that are absent leave
							// that PackDetails field unset.
							for (Param param : params) {
								if (param.getId().equalsIgnoreCase("PACK_NAME")) 	{
									packDetails.setName(param.getValue());
								}
								if (param.getId().equalsIgnoreCase("PACK_CODE")) {
									packDetails.setCode(param.getValue());
								}
								if (param.getId().equalsIgnoreCase("PACK_VALIDITY"))	{
									packDetails.setValidity(param.getValue());
								}
								if (param.getId().equalsIgnoreCase("PACK_AMOUNT")) {
									packDetails.setAmount(param.getValue());
								}
							}
							packDetailsList.add(packDetails);
						}
					}
					
					resNonActivePackDetails.setPackDetailsList(packDetailsList);
					
					ArrayList<PackDetails> outputPackDetList = resNonActivePackDetails.getPackDetailsList();
					
					for (PackDetails packDetail : outputPackDetList) {
						logger.debug(uniqueId + "|" + "Pack Details : " + packDetail.toString());
					}
					
				} else {
					// On a host failure, only the error message is logged and the pack list is
					// never set.
					responseCode = "1";
					
					//SEND THE RESPONSE CODE TO "1" AS THE HOST RESPONSE CODE IS FAILED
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
			
		} catch (Exception e) {
			
			responseCode = "1";
			host.setHOSTRESPONSE("FAILURE");
			host.setHOSTSTATUS("FAILURE");
			host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			Utilities.printStackTrace(logger, uniqueId, e);
		} finally {
			
			// Runs on every path, so the response always carries a code. HOSTOUTPARAMS joins the
			// error code and the pack list's string form, which is "null" when no list was set.
			resNonActivePackDetails.setResponseCode(responseCode);
			host.setHOSTOUTPARAMS(errorCode + "|" + resNonActivePackDetails.getPackDetailsList());
			// Exactly one host record is inserted per call, whether it succeeded or failed.
			reportObject.insertHostDetail(reportObject.getIvrreportdata(), host);
			
			csssoapReciever = null;
			cssInfoPort = null;
			response = null;			
		}		
	}	
}
