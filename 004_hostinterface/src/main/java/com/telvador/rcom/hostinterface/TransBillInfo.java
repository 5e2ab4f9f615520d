/*
 * Looks up a subscriber's bill information (account balance, issue date, invoice amount, payment
 * due date) through the CSS cssInfo SOAP operation. getHostInterface stores the logger, report
 * object and request in fields and resets result state. wsdlProcessor then builds the request from
 * configuration, calls the service, selects the token carrying ACCOUNT_BALANCE and copies its
 * params into ResBillInfo. The finally block always sets the response code and inserts one host
 * detail row into the IVR report, even when the call fails.
 */
package com.telvador.rcom.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.hni.hostinterface.ITransaction;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.rcom.hostinterface.view.ReqBillInfo;
import com.telvador.rcom.hostinterface.view.ResBillInfo;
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
 * Runs one CSS "cssInfo" bill-info lookup for a caller and records it as a host detail row in the
 * IVR report. Result state lives in fields, and each call starts with a new response object.
 */
public class TransBillInfo  implements ITransaction {
	/**
	 * Read only by wsdlProcessor, so getHostInterface must set it first.
	 */
	ReqBillInfo reqBillInfo = null;
	ResBillInfo resBillInfo = new ResBillInfo();
	private String uniqueId = null;
	/**
	 * "0" means confirmed success and "1" anything else. Resetting it to "1" means only the
	 * success branch can report success.
	 */
	private String responseCode = "1";
	Logger logger = null;
	private IVRREPORTDATA.HOSTDETAILS.HOST host = null;
	private GetReportObject reportObject = null;
	/**
	 * A field so the finally block can log it after any exception. It is still null if no reply
	 * was received, which shows as the text null in the out params.
	 */
	private String errorCode = null;

	public ResBillInfo getHostInterface(IVRDataBean ivrDB, ReqBillInfo reqBillInfo)
	{
		this.logger = ivrDB.getLogger();
		this.reportObject = ivrDB.getGetReportObject();
		// A fresh host row is created per call. wsdlProcessor fills it and depends on logger,
		// reportObject and host being set here before it runs.
		this.host = this.reportObject.createReportHostObject();
		this.host.setHOSTTYPE("WS");
		this.host.setHOSTID("TRANS_BILL_INFO");
		this.reqBillInfo = reqBillInfo;
		// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
		this.resBillInfo = new ResBillInfo();
		this.responseCode = "1";
		this.errorCode = null;
		// Used both as the log prefix and as the CSS request ID.
		this.uniqueId = ivrDB.getSessionID();
		this.logger.debug(this.uniqueId + "|" + "TransBillInfo getHostInterface method start");
		wsdlProcessor();
		logger.debug(this.uniqueId + "|" + "Response Code to Call Flow : " + responseCode);
		this.logger.debug(this.uniqueId + "|" + "TransBillInfo getHostInterface method end");
		return resBillInfo;
	}

	/**
	 * Never throws to the caller: all exceptions are caught and reported as a failure row with
	 * response code "1".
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

			serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL_BILL_INFO");
			// A missing, empty or "N" value for the bill info URL means the shared
			// CSS_ENDPOINT_URL is used.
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
			// Both timeouts must be integer strings. A missing or non-numeric value throws from
			// parseInt before any request is sent and ends in the generic catch.
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", Integer.parseInt(connectionTimeout));
			bindingProvider.getRequestContext().put("com.sun.xml.internal.ws.request.timeout", Integer.parseInt(requestTimeout));

			MDN = reqBillInfo.getMDN();
			logger.debug(this.uniqueId + "|" + "Unique Id : " + uniqueId);
			logger.debug(this.uniqueId + "|" + "MDN : " + MDN);

			Request request = new Request();
			request.setRequestId(uniqueId);
			request.setLangID(appProperties.getIVRProp("CSS_LANG_ID"));
			request.setRequestSource(appProperties.getIVRProp("CSS_REQUEST_SOURCE"));
			request.setRequestType(appProperties.getIVRProp("CSS_REQUEST_TYPE_BILL_INFO"));
			request.setServiceID(MDN);
			request.setTimeStamp(Utilities.getTimeStamp(logger, appProperties.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));
			logger.debug(this.uniqueId + "|" + "Timestamp : " + request.getTimeStamp());

			logger.debug(this.uniqueId + "|" + "Before calling bill info Service");
			
			this.host.setHOSTMETHOD("cssInfo|" + appProperties.getIVRProp("CSS_REQUEST_TYPE_BILL_INFO"));
			// Input params are recorded pipe-joined as
			// requestId|langID|source|type|serviceID|timestamp.
			this.host.setHOSTINPARAMS(request.getRequestId() + "|" + request.getLangID() + "|" + request.getRequestSource() + "|" + request.getRequestType() + "|" + request.getServiceID() + "|" + request.getTimeStamp());
			this.host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));

			// The start and end stamps surround only this call, so a thrown exception leaves the
			// end stamp unset.
			response = cssInfoPort.cssInfo(request);
			
			this.host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));

			request = null;

			logger.debug(this.uniqueId + "|" + "After calling bill info Service");

			if (response != null) {
			errorCode = response.getErrorCode();
			String errorMessage = response.getErrorMsg();

			logger.debug(this.uniqueId + "|" + "Host Response Error Code : " + errorCode);

			// A null or empty error code is failure whatever the configured success code. A
			// missing success property makes this line throw into the generic catch.
			if (errorCode != null && !"".equalsIgnoreCase(errorCode) && appProperties.getIVRProp("HOST_RESPONSE_ERROR_CODE_SUCCESS").equalsIgnoreCase(errorCode)) {
				responseCode = "0";
				
				this.host.setHOSTRESPONSE("SUCCESS");
				this.host.setHOSTSTATUS("SUCCESS");
				
				MsgTokens msgTokens = response.getMsgTokens();
				// Without a token list this throws, and the generic catch replaces the SUCCESS
				// just set with FAILURE and code "1".
				List<Token> tokens = msgTokens.getToken();
				Token billInfoToken = null;

				// the last token carrying an ACCOUNT_BALANCE param holds the bill info
				for (Token token : tokens) {
					List<Param> params = token.getMsgParam().getParam();
					
					// The break exits only the inner loop, so for tokens A and C both holding
					// ACCOUNT_BALANCE, C wins.
					for(Param param : params) {
						if(param.getId().equalsIgnoreCase("ACCOUNT_BALANCE")) {
							billInfoToken = token;
							break;
						}
					}
				}

				String accBal = null;
				String issueDate = null;
				String invoiceAmt = null;
				String pmtDueDate = null;

				// If no token matches, all four values stay null but the response code remains
				// "0". A param id repeated within the token keeps its later value.
				if(billInfoToken != null) {
					List<Param> listParam = billInfoToken.getMsgParam().getParam();
					for (Param param : listParam) {
						if(param.getId().equalsIgnoreCase("ACCOUNT_BALANCE")) {
							accBal = param.getValue();
						}
						if(param.getId().equalsIgnoreCase("ISSUE_DATE")) {
							issueDate = param.getValue();
						}
						if(param.getId().equalsIgnoreCase("INVOICE_AMOUNT")) {
							invoiceAmt = param.getValue();
						}
						if(param.getId().equalsIgnoreCase("PAYMENT_DUE_DATE")) {
							pmtDueDate =param.getValue();
						}
					}
				}
				
				logger.debug(this.uniqueId + "|" + "Bill Info - Account Balance : " + accBal);
				logger.debug(this.uniqueId + "|" + "Bill Info - Issue Date : " + issueDate);
				logger.debug(this.uniqueId + "|" + "Bill Info - Invoice Amount : " + invoiceAmt);
				logger.debug(this.uniqueId + "|" + "Bill Info - Payment Due Date : " + pmtDueDate);
				
				resBillInfo.setAccountBalance(accBal);
				resBillInfo.setBillIssueDate(issueDate);
				resBillInfo.setInvoiceAmount(invoiceAmt);
				resBillInfo.setPaymentDueDate(pmtDueDate);
				
				msgTokens = null;
				tokens = null;
				billInfoToken = null;
				
			} else {
				responseCode = "1";
				
				this.host.setHOSTRESPONSE("FAILURE");
				this.host.setHOSTSTATUS("FAILURE");
				
				logger.debug(this.uniqueId + "|" + "Host Response Error Message : " + errorMessage);
			} 
			} else {
				// responseCode is left as set in getHostInterface, "1", so the caller sees
				// failure.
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
			// Runs on every path, so the caller always gets a response code and one report row is
			// written per attempt.
			this.resBillInfo.setResponseCode(responseCode);
			this.host.setHOSTOUTPARAMS(errorCode + "|" + resBillInfo.toString());
			this.reportObject.insertHostDetail(this.reportObject.getIvrreportdata(), this.host);

			cssSoapReceiver = null;
			cssInfoPort = null;
			response = null;
		}
	}
}
