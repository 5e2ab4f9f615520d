/*
 * Looks up a subscriber's bill delivery status through the CSS cssInfo SOAP operation and fills a
 * ResBillDeliveryStatus with mode, bill generation date, delivery date and delivery status.
 * getHostInterface stores the logger, report object and request in fields and resets the result
 * state. It then runs wsdlProcessor, which builds the request from configuration, calls the
 * service, picks the matching token from the reply and copies its params. Whatever happens, the
 * finally block stamps the response code and writes one host detail row to the report.
 */
package com.telvador.rcom.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.hni.hostinterface.ITransaction;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.rcom.hostinterface.view.ReqBillDeliveryStatus;
import com.telvador.rcom.hostinterface.view.ResBillDeliveryStatus;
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
 * Runs one CSS "cssInfo" bill-delivery-status lookup for a caller and records it as a host detail
 * row in the IVR report. State is kept in fields, and each call starts with a new response
 * object.
 */
public class TransBillDeliveryStatus implements ITransaction {
	/**
	 * Read only inside wsdlProcessor, so it must be set before that runs.
	 */
	ReqBillDeliveryStatus reqBillDeliveryStatus = null;
	ResBillDeliveryStatus resBillDeliveryStatus = new ResBillDeliveryStatus();
	private String uniqueId = null;
	/**
	 * Response code handed back to the call flow: "0" on a confirmed success, "1" otherwise. It
	 * starts at "1", so any path that misses the success branch reports failure.
	 */
	private String responseCode = "1";
	Logger logger = null;
	/**
	 * Report row for this call, created in getHostInterface and filled in step by step by
	 * wsdlProcessor.
	 */
	private IVRREPORTDATA.HOSTDETAILS.HOST host = null;
	private GetReportObject reportObject = null;
	/**
	 * Kept as a field so the finally block can write it into the out params even after an
	 * exception. When no reply arrived it is still null, and the row begins with the text null.
	 */
	private String errorCode = null;

	public ResBillDeliveryStatus getHostInterface(IVRDataBean ivrDB, ReqBillDeliveryStatus reqBillDeliveryStatus) {
		this.logger = ivrDB.getLogger();
		this.reportObject = ivrDB.getGetReportObject();
		// wsdlProcessor relies on logger, reportObject and host being set here, so calling it
		// before getHostInterface leaves them null.
		this.host = this.reportObject.createReportHostObject();
		this.host.setHOSTTYPE("WS");
		this.host.setHOSTID("TRANS_BILL_DELIVERY_STATUS");
		this.reqBillDeliveryStatus = reqBillDeliveryStatus;
		// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
		this.resBillDeliveryStatus = new ResBillDeliveryStatus();
		this.responseCode = "1";
		this.errorCode = null;
		// The session ID serves both as the log prefix and as the CSS request ID.
		this.uniqueId = ivrDB.getSessionID();
		this.logger.debug(this.uniqueId + "|" + "TransBillDeliveryStatus getHostInterface method start");
		wsdlProcessor();
		logger.debug(this.uniqueId + "|" + "Response Code to Call Flow : " + responseCode);
		this.logger.debug(this.uniqueId + "|" + "TransBillDeliveryStatus getHostInterface method end");
		return resBillDeliveryStatus;
	}

	/**
	 * Failures never reach the caller: every exception is caught, logged and turned into a failure
	 * row with response code "1".
	 */
	@Override
	public void wsdlProcessor() {
		String MDN = null;
		CSSSOAPReciever cssSoapReceiver = null;
		CssInfoPort cssInfoPort = null;
		Response response = null;
		try {
			AppProperties appProperties = AppProperties.GetInstance("RCOM_CF_HSD_HOSTCONFIG");
			String serviceURL = null;

			serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL_BILL_DELIVERY_STATUS");
			// A blank, missing or "N" per-operation URL falls back to the shared CSS_ENDPOINT_URL.
			if (serviceURL == null || "".equalsIgnoreCase(serviceURL) || "N".equalsIgnoreCase(serviceURL)) {
				serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL");
			}
			logger.debug(this.uniqueId + "|" + "Service URL : " + serviceURL);

			URL url = new URL(serviceURL);
			cssSoapReceiver = new CSSSOAPReciever(url);
			cssInfoPort = cssSoapReceiver.getCSSSoapReciever();
			
			String connectionTimeout = appProperties.getIVRProp("HOST_CONNECTION_TIMEOUT");
			String requestTimeout = appProperties.getIVRProp("HOST_REQUEST_TIMEOUT");
			BindingProvider bindingProvider = (BindingProvider)cssInfoPort;
			// The timeouts go into the port's request context under the JDK-internal JAX-WS key
			// names. A missing or non-numeric property makes parseInt throw, which ends in the
			// generic catch before any request is sent.
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", Integer.parseInt(connectionTimeout));
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.request.timeout", Integer.parseInt(requestTimeout));			

			MDN = reqBillDeliveryStatus.getMDN();
			logger.debug(this.uniqueId + "|" + "Unique Id : " + uniqueId);
			logger.debug(this.uniqueId + "|" + "MDN : " + MDN);
			
			Request request = new Request();
			request.setRequestId(uniqueId);
			request.setLangID(appProperties.getIVRProp("CSS_LANG_ID"));
			request.setRequestSource(appProperties.getIVRProp("CSS_REQUEST_SOURCE"));
			request.setRequestType(appProperties.getIVRProp("CSS_REQUEST_TYPE_BILL_DELIVERY_STATUS"));
			request.setServiceID(MDN);
			request.setTimeStamp(Utilities.getTimeStamp(logger, appProperties.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));
			logger.debug(this.uniqueId + "|" + "Timestamp : " + request.getTimeStamp());

			logger.debug(this.uniqueId + "|" + "Before calling bill delivery status Service");
			
			this.host.setHOSTMETHOD("cssInfo|" + appProperties.getIVRProp("CSS_REQUEST_TYPE_BILL_DELIVERY_STATUS"));
			// Input params are recorded pipe-joined in the order
			// requestId|langID|source|type|serviceID|timestamp.
			this.host.setHOSTINPARAMS(request.getRequestId() + "|" + request.getLangID() + "|" + request.getRequestSource() + "|" + request.getRequestType() + "|" + request.getServiceID() + "|" + request.getTimeStamp());
			// The start and end stamps bracket only the cssInfo call; if the call throws, the end
			// stamp is never set.
			this.host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));

			response = cssInfoPort.cssInfo(request);

			this.host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			
			request = null;

			logger.debug(this.uniqueId + "|" + "After calling bill delivery status Service");

			if (response != null) {
			errorCode = response.getErrorCode();
			String errorMessage = response.getErrorMsg();

			logger.debug(this.uniqueId + "|" + "Host Response Error Code : " + errorCode);

			// Success needs a non-empty error code equal, ignoring case, to the configured success
			// code. A missing success property throws and ends in the generic catch.
			if (errorCode != null && !"".equalsIgnoreCase(errorCode) && appProperties.getIVRProp("HOST_RESPONSE_ERROR_CODE_SUCCESS").equalsIgnoreCase(errorCode)) {
				responseCode = "0";
				
				this.host.setHOSTRESPONSE("SUCCESS");
				this.host.setHOSTSTATUS("SUCCESS");
				
				MsgTokens msgTokens = response.getMsgTokens();
				// If the reply has no token list, this throws, and the generic catch overwrites
				// the SUCCESS already set with FAILURE and code "1".
				List<Token> tokens = msgTokens.getToken();
				Token billDeliveryStatusToken = null;

				// the last token carrying a BILLGENERATION_DATE param holds the delivery status
				for (Token token : tokens) {
					List<Param> params = token.getMsgParam().getParam();
					
					// The break leaves only this inner loop, and the outer loop keeps scanning. So
					// with tokens A and C both matching and B not, C is chosen.
					for(Param param : params) {
						if(param.getId().equalsIgnoreCase("BILLGENERATION_DATE")) {
							billDeliveryStatusToken = token;
							break;
						}
					}
				}

				String mode = null;
				String billGenDate = null;
				String billDeliveryDate = null;
				String billDeliveryStatus = null;

				// With no matching token, all four values stay null yet the response code remains
				// "0". A param id repeated within the token keeps its later value.
				if(billDeliveryStatusToken != null) {
					List<Param> listParam = billDeliveryStatusToken.getMsgParam().getParam();
					for (Param param : listParam) {
						if(param.getId().equalsIgnoreCase("MODE")) {
							mode = param.getValue();
						}
						if(param.getId().equalsIgnoreCase("BILLGENERATION_DATE")) {
							billGenDate = param.getValue();
						}
						if(param.getId().equalsIgnoreCase("BILLDELIVERY_DATE")) {
							billDeliveryDate = param.getValue();
						}
						if(param.getId().equalsIgnoreCase("BILLDELIVERY_STATUS")) {
							billDeliveryStatus =param.getValue();
						}
					}
				}
				
				logger.debug(this.uniqueId + "|" + "Bill Delivery Status - Mode : " + mode);
				logger.debug(this.uniqueId + "|" + "Bill Delivery Status - Bill Generation Date : " + billGenDate);
				logger.debug(this.uniqueId + "|" + "Bill Delivery Status - Bill Delivery Date : " + billDeliveryDate);
				logger.debug(this.uniqueId + "|" + "Bill Delivery Status - Bill Delivery Status : " + billDeliveryStatus);
				
				resBillDeliveryStatus.setMode(mode);
				resBillDeliveryStatus.setBillGenDate(billGenDate);
				resBillDeliveryStatus.setBillDeliveryDate(billDeliveryDate);
				resBillDeliveryStatus.setBillDeliveryStatus(billDeliveryStatus);
				
				msgTokens = null;
				tokens = null;
				billDeliveryStatusToken = null;
				
			} else {
				responseCode = "1";
				
				this.host.setHOSTRESPONSE("FAILURE");
				this.host.setHOSTSTATUS("FAILURE");

				logger.debug(this.uniqueId + "|" + "Host Response Error Message : " + errorMessage);
			} 
			} else {
				// responseCode is not touched here; it stays "1" from the reset in
				// getHostInterface, so the caller sees failure.
				this.host.setHOSTRESPONSE("FAILURE");
				this.host.setHOSTSTATUS("FAILURE");
			}
		}  catch(MalformedURLException e) {
			responseCode = "1";
			
			this.host.setHOSTRESPONSE("FAILURE");
			this.host.setHOSTSTATUS("FAILURE");
			
			logger.error(this.uniqueId + "|" + "MalformedURLException : " + e);
			logger.error(this.uniqueId + "|" + "MalformedURLException Message: " + e.getMessage());
		} catch(Exception e) {
			responseCode = "1";
			
			this.host.setHOSTRESPONSE("FAILURE");
			this.host.setHOSTSTATUS("FAILURE");
			
			logger.error(this.uniqueId + "|" + "Exception Occured : " + e);
			logger.error(this.uniqueId + "|" + "Exception Error Message : " + e.getMessage());
		} finally {
			// Runs on every path, so the caller always gets a response code and the report gets
			// one row per attempt.
			this.resBillDeliveryStatus.setResponseCode(responseCode);
			this.host.setHOSTOUTPARAMS(errorCode + "|" + resBillDeliveryStatus.toString());
			this.reportObject.insertHostDetail(this.reportObject.getIvrreportdata(), this.host);

			cssSoapReceiver = null;
			cssInfoPort = null;
			response = null;
		}
	}
}
