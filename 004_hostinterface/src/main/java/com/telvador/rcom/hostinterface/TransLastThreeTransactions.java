/*
 * Fetches up to three recent payment transactions for a subscriber number from a SOAP service and
 * records the host call in a report. getHostInterface resets the per-call state and prepares the
 * report host record, then runs wsdlProcessor. wsdlProcessor builds the request from configuration
 * properties, calls the port, and maps the returned tokens into TransactionDetails. Its finally
 * block sets the response code and inserts the host record. The two methods share state through
 * the fields, so wsdlProcessor relies on getHostInterface having set the request, host,
 * reportObject and uniqueId first. Response code "0" means success and "1" means failure.
 */
package com.telvador.rcom.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.hni.hostinterface.ITransaction;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.rcom.hostinterface.view.ReqLastThreeTransactions;
import com.telvador.rcom.hostinterface.view.ResLastThreeTransactions;
import com.telvador.rcom.hostinterface.view.TransactionDetails;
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

public class TransLastThreeTransactions implements ITransaction {
	/**
	 * Set only by getHostInterface; wsdlProcessor reads the MDN from it.
	 */
	ReqLastThreeTransactions reqLastThreeTransactions = null;
	/**
	 * One response object per call; the setters below fill it in, so an instance is not meant
	 * to serve more than one call at a time.
	 */
	ResLastThreeTransactions resLastThreeTransactions = new ResLastThreeTransactions();
	private String uniqueId = null;
	/**
	 * "1" is the failure code; only a host error code that matches the configured success code
	 * turns it into "0".
	 */
	private String responseCode = "1";
	Logger logger = Logger.getLogger(this.getClass());
	private IVRREPORTDATA.HOSTDETAILS.HOST host = null;
	private GetReportObject reportObject = null;
	/**
	 * Stays null when no response arrives or the call throws before the response is read, and then
	 * the host out-params begin with "null".
	 */
	private String errorCode = null;

	public ResLastThreeTransactions getHostInterface(IVRDataBean ivrDataBean,ReqLastThreeTransactions request) {
		try {
			
			// Completed at the session step below as the generated ID, a dot and the session ID,
			// and used as the prefix of every log line and as the request ID.
			uniqueId = Utilities.generateUniqueID();
			// If the bean returns a null logger, the first debug call throws and the catch block
			// falls back to the class logger.
			logger = ivrDataBean.getLogger();
			
			//<Start>----------------PrepaidReport
			reportObject=ivrDataBean.getGetReportObject();
			// The host record must exist before wsdlProcessor runs, because every path through its
			// finally block writes to it.
			host = reportObject.createReportHostObject();
			host.setHOSTTYPE("WS");
			host.setHOSTID("TRANS_LAST3_TRANSACTIONS");
			//<End>----------------PrepaidReport
			
			reqLastThreeTransactions = request;
			// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
			resLastThreeTransactions = new ResLastThreeTransactions();
			responseCode = "1";
			errorCode = null;
			uniqueId = uniqueId + "." + ivrDataBean.getSessionID();
			logger.debug(uniqueId + "|"+ "TransLastThreeTransactions getHostInterface method start");
			wsdlProcessor();
			logger.debug(uniqueId + "|"+ "Response Code to Call Flow : " + responseCode);
			logger.debug(uniqueId + "|"+ "TransLastThreeTransactions getHostInterface method end");
		} catch (Exception e) {
			if (logger == null) {
				// Exceptions are logged, not rethrown, so the caller still receives
				// resLastThreeTransactions even when the failure happened before wsdlProcessor set
				// any response code.
				logger = Logger.getLogger(this.getClass());
			}
			Utilities.printStackTrace(logger, uniqueId, e);
		}
		return resLastThreeTransactions;
	}

	@Override
	public void wsdlProcessor() {
		String MDN = null;
		CSSSOAPReciever csssoapReciever = null;
		CssInfoPort cssInfoPort = null;
		Response response = null;
		try {
			AppProperties appProperties = AppProperties.GetInstance("RCOM_CF_HSD_HOSTCONFIG");
			String serviceURL = appProperties.getIVRProp("CSS_ENDPOINT_URL");
			logger.debug(uniqueId + "|"+ "Service URL : " + serviceURL);
			// A malformed or missing URL throws here, and the catch block reports the call as a
			// failure with code "1".
			URL url = new URL(serviceURL);
			csssoapReciever = new CSSSOAPReciever(url);
			cssInfoPort = csssoapReciever.getCSSSoapReciever();
			
			String connectionTimeout = appProperties.getIVRProp("HOST_CONNECTION_TIMEOUT");
			String requestTimeout = appProperties.getIVRProp("HOST_REQUEST_TIMEOUT");
			BindingProvider bp = (BindingProvider) cssInfoPort;
			// Both timeouts are parsed as ints, so a missing or non-numeric property throws and
			// the call is reported as a failure. The keys belong to the JDK's internal JAX-WS
			// implementation.
			bp.getRequestContext().put("com.sun.xml.internal.ws.connect.timeout",Integer.parseInt(connectionTimeout));
			bp.getRequestContext().put("com.sun.xml.internal.ws.request.timeout",Integer.parseInt(requestTimeout));

			MDN = reqLastThreeTransactions.getMDN();
			logger.debug(uniqueId + "|"+ "Unique Id : " + uniqueId);
			logger.debug(uniqueId + "|"+ "MDN : " + MDN);

			Request request = new Request();
			request.setRequestId(uniqueId);
			request.setLangID(appProperties.getIVRProp("CSS_LANG_ID"));
			request.setRequestSource(appProperties.getIVRProp("CSS_REQUEST_SOURCE"));
			request.setRequestType(appProperties.getIVRProp("CSS_REQUEST_TYPE_LAST3_TRANSACTIONS"));
			request.setServiceID(MDN);
			request.setTimeStamp(Utilities.getTimeStamp(logger,appProperties.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));
			logger.debug(uniqueId + "|"+ "Timestamp : " + request.getTimeStamp());

			logger.debug(uniqueId + "|"+ "Before calling last three transaction Service");
			
			host.setHOSTMETHOD("cssInfo|"+ appProperties.getIVRProp("CSS_REQUEST_TYPE_LAST3_TRANSACTIONS"));
			// Pipe-joined copy of the request fields for the report, taken before the request is
			// cleared below.
			host.setHOSTINPARAMS(request.getRequestId()+"|"+ request.getLangID()+"|"+ request.getRequestSource()+"|"+ request.getRequestType()+"|"+ request.getServiceID()+"|"+ request.getTimeStamp());
			host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger,"dd/MM/yyyy HH:mm:ss"));
			
			// A null response sets no error code, so responseCode stays at its initial "1" and
			// the host status is FAILURE.
			response = cssInfoPort.cssInfo(request);
			
			host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger,"dd/MM/yyyy HH:mm:ss"));
			request = null;
			logger.debug(uniqueId + "|"+ "After calling last three transaction Service");

			if (response != null) {
				errorCode = response.getErrorCode();
				String errorMessage = response.getErrorMsg();
				logger.debug(uniqueId + "|"+ "Host Response Error Code : " + errorCode);
				// Success needs a non-empty error code equal, ignoring case, to the configured
				// success code. If that property lookup yields null, the comparison throws and the
				// catch block reports failure.
				if (errorCode == null|| "".equalsIgnoreCase(errorCode)|| !(appProperties.getIVRProp("HOST_RESPONSE_ERROR_CODE_SUCCESS").equalsIgnoreCase(errorCode))) {
					responseCode = "1";
					host.setHOSTRESPONSE("FAILURE");
					host.setHOSTSTATUS("FAILURE");
					logger.debug(uniqueId + "|"+ "Host Response Error Message : " + errorMessage);
				} else {
					responseCode = "0";
					host.setHOSTRESPONSE("SUCCESS");
					host.setHOSTSTATUS("SUCCESS");
					
					// If the message tokens are null, the next line throws and the catch block
					// overwrites the SUCCESS status set above with FAILURE.
					MsgTokens msgTokens = response.getMsgTokens();
					List<Token> tokens = msgTokens.getToken();
					
					// All transactions list
					List<Token> LastThreeTransactionTokens = new ArrayList<Token>();

					// Starts at index 1, so the first token is never treated as a transaction; for
					// example, 5 tokens give 4 transactions.
					for (int i = 1; i < tokens.size(); i++) {
						LastThreeTransactionTokens.add(tokens.get(i));
					}

					// Transformed list
					ArrayList<TransactionDetails> transactionDetailsList = new ArrayList<TransactionDetails>();
					TransactionDetails transactionDetails = null;
					logger.debug(uniqueId + "|"+ "Total Transactions : " + LastThreeTransactionTokens.size());
					// Removes entries from the end down to index 3, keeping the first three; with
					// 4 entries, only index 3 is removed.
					if (LastThreeTransactionTokens.size() > 3) {
						for (int i = LastThreeTransactionTokens.size() - 1; i >= 3; i--) {
							LastThreeTransactionTokens.remove(i);
						}
					}
					// An empty list is still set on the response below, so a successful call with
					// no transactions returns an empty list.
					if (LastThreeTransactionTokens.size() != 0) {
						for (Token transactionToken : LastThreeTransactionTokens) {
							List<Param> params = transactionToken.getMsgParam().getParam();
							transactionDetails = new TransactionDetails();
							// Params are matched by ID ignoring case. A repeated ID overwrites the
							// earlier value, and an absent ID leaves that field unset.
							for (Param param : params) {
								if (param.getId().equalsIgnoreCase("AMOUNT")) {
									transactionDetails.setAmount(param.getValue());
								}
								if (param.getId().equalsIgnoreCase("PAYMENT_RCVD_DATE")) {
									transactionDetails.setPmtReceivedDate(param.getValue());
								}
								if (param.getId().equalsIgnoreCase("PAYMENT_TYPE")) {
									transactionDetails.setPmtType(param.getValue());
								}
							}
							transactionDetailsList.add(transactionDetails);
						}
					
					}
					resLastThreeTransactions.setTransactionDetailsList(transactionDetailsList);
					
					ArrayList<TransactionDetails> outputtxmDetList = resLastThreeTransactions.getTransactionDetailsList();
					
					for (TransactionDetails transactionDetails1 : outputtxmDetList) {
						logger.debug(uniqueId + "|"+ "Transaction Details : " + transactionDetails1.toString());
					}
				}
			} else {
				host.setHOSTRESPONSE("FAILURE");
				host.setHOSTSTATUS("FAILURE");
			}

		} catch (Exception e) {
			responseCode = "1";
			host.setHOSTRESPONSE("FAILURE");
			host.setHOSTSTATUS("FAILURE");
			host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger,"dd/MM/yyyy HH:mm:ss"));
			
			Utilities.printStackTrace(logger, uniqueId, e);
		}finally{
			
			// The finally block runs on every path, so the response object always carries the
			// final response code.
			resLastThreeTransactions.setResponseCode(responseCode);
			
			// Joins errorCode and the string form of the response's transaction list with a pipe.
			host.setHOSTOUTPARAMS(errorCode+"|"+resLastThreeTransactions.getTransactionDetailsList());
			
			// The host record is inserted on success and on failure alike. An exception here
			// escapes wsdlProcessor and is caught by getHostInterface.
			reportObject.insertHostDetail(reportObject.getIvrreportdata(),host);
			
			csssoapReciever = null;
			cssInfoPort = null;
			response = null;
		
		}
	}

}
