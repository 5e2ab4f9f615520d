/*
 * Queries a SOAP info service for a subscriber's free unit balances and turns the reply into a
 * ResFreeUnitInfo. getHostInterface must run first: it stores the logger, the report host record,
 * the request and the session id in fields, resets the result state, then calls wsdlProcessor.
 * wsdlProcessor reads those fields, takes its endpoint and timeouts from the
 * RCOM_CF_HSD_HOSTCONFIG properties, sends one cssInfo request and parses the reply tokens. Its
 * finally block copies responseCode into the result and inserts the host record into the report
 * object, so each call adds one host entry.
 */
package com.telvador.rcom.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.hni.hostinterface.ITransaction;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.rcom.hostinterface.view.FreeUnitDetails;
import com.telvador.rcom.hostinterface.view.ReqFreeUnitInfo;
import com.telvador.rcom.hostinterface.view.ResFreeUnitInfo;
import com.telvador.util.AppProperties;
import com.telvador.util.IVRDataBean;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.MsgTokens;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Param;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Request;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Response;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Token;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.BindingProvider;

import org.apache.log4j.Logger;

public class TransFreeUnitInfo implements ITransaction {

	/**
	 * Set by getHostInterface and read by wsdlProcessor along with logger and host, so calling
	 * wsdlProcessor without a prior getHostInterface ends in a NullPointerException.
	 */
	ReqFreeUnitInfo reqFreeUnitInfo = null;
	ResFreeUnitInfo resFreeUnitInfo = new ResFreeUnitInfo();

	private String uniqueId = null;
	/**
	 * Call-flow result: "0" for success and "1" for failure. It starts at "1", so any path that
	 * never reaches the success branch reports failure.
	 */
	private String responseCode = "1";

	Logger logger = null;

	private IVRREPORTDATA.HOSTDETAILS.HOST host = null;
	private GetReportObject reportObject = null;

	/**
	 * Kept as a field so the finally block can record it even when parsing failed. It stays null
	 * when no reply came back or the call threw.
	 */
	private String errorCode = null;

	/**
	 * Calls the free unit information service for the given request.
	 * 
	 * @param ivrDataBean
	 * @param request
	 * @return the free unit details and response code
	 */
	public ResFreeUnitInfo getHostInterface(IVRDataBean ivrDataBean,
			ReqFreeUnitInfo request) {

		// The host record created here is filled in by wsdlProcessor and inserted into the report
		// in wsdlProcessor's finally block.
		logger = ivrDataBean.getLogger();
		reportObject = ivrDataBean.getGetReportObject();
		host = reportObject.createReportHostObject();
		host.setHOSTTYPE("WS");
		host.setHOSTID("TRANS_FREE_UNIT_INFO");
		this.reqFreeUnitInfo = request;
		// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
		this.resFreeUnitInfo = new ResFreeUnitInfo();
		this.responseCode = "1";
		this.errorCode = null;
		// The session id is used unchanged as both the log prefix and the request id sent to the
		// service.
		this.uniqueId = ivrDataBean.getSessionID();

		logger.debug(uniqueId + "|"
				+ "TransFreeUnitInfo getHostInterface method start");

		// wsdlProcessor catches its own exceptions, so a failure shows up only as responseCode "1"
		// in the returned object. Exceptions thrown by the bean accessors above reach the caller.
		wsdlProcessor();

		logger.debug(uniqueId + "|" + "Response Code to Call Flow : "
				+ this.responseCode);
		logger.debug(uniqueId + "|"
				+ "TransFreeUnitInfo getHostInterface method end");
		return this.resFreeUnitInfo;

	}

	@Override
	public void wsdlProcessor() {

		String MDN = null;
		CSSSOAPReciever css = null;
		CssInfoPort port = null;
		Response response = null;

		try {
			AppProperties appProperties = AppProperties
					.GetInstance("RCOM_CF_HSD_HOSTCONFIG");
			String serviceURL = null;

			serviceURL = appProperties
					.getIVRProp("CSS_ENDPOINT_URL_FRU");

			// The dedicated free unit endpoint is used unless it is missing, empty or "N". Case is
			// ignored, so "n" also selects the shared endpoint.
			if (serviceURL == null || "".equalsIgnoreCase(serviceURL)
					|| "N".equalsIgnoreCase(serviceURL)) {
				// Fall back to the common endpoint URL
				serviceURL = appProperties
						.getIVRProp("CSS_ENDPOINT_URL");

			}

			logger.debug(uniqueId + "|" + "Service URL : " + serviceURL);

			URL wsdlURL = new URL(serviceURL);
			css = new CSSSOAPReciever(wsdlURL);
			port = css.getCSSSoapReciever();
			// To set host connection timeout
			String hostConnectTimeout = appProperties
					.getIVRProp("HOST_CONNECTION_TIMEOUT");
			// To set host request timeout
			String hostRequestTimeout = appProperties
					.getIVRProp("HOST_REQUEST_TIMEOUT");
			BindingProvider bindingProvider = (BindingProvider) port;

			// These request-context keys are read by the JDK's internal JAX-WS runtime and take
			// milliseconds. A missing or non-numeric timeout property makes parseInt throw before
			// any request is sent, and the generic catch turns that into a failure.
			bindingProvider.getRequestContext().put(
					"com.sun.xml.internal.ws.connect.timeout",
					Integer.parseInt(hostConnectTimeout));
			bindingProvider.getRequestContext().put(
					"com.sun.xml.internal.ws.request.timeout",
					Integer.parseInt(hostRequestTimeout));

			MDN = this.reqFreeUnitInfo.getMDN();

			logger.debug(uniqueId + "|" + "Unique Id : " + this.uniqueId);
			logger.debug(uniqueId + "|" + "MDN : " + MDN);
			Request req = new Request();
			req.setRequestId(uniqueId);
			req.setLangID(appProperties
					.getIVRProp("CSS_LANG_ID"));
			req.setRequestSource(appProperties
					.getIVRProp("CSS_REQUEST_SOURCE"));
			req.setRequestType(appProperties
					.getIVRProp("CSS_REQUEST_TYPE_FREE_UNIT_INFORMATION"));
			req.setServiceID(MDN);
			req.setTimeStamp(Utilities.getTimeStamp(logger, appProperties
					.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT")));

			logger.debug(uniqueId + "|" + "Timestamp : " + req.getTimeStamp());
			logger.debug(uniqueId + "|"
					+ "Before calling free unit info Service");

			// The method and the pipe-joined input fields are recorded before the call, so they
			// are reported even if the call throws. For example, id A, language B, source C, type
			// D, MDN E and timestamp F give "A|B|C|D|E|F".
			this.host.setHOSTMETHOD("cssInfo" + "|"
					+ appProperties
							.getIVRProp("CSS_REQUEST_TYPE_FREE_UNIT_INFORMATION"));
			this.host.setHOSTINPARAMS(req.getRequestId()
					+ "|" + req.getLangID()
					+ "|" + req.getRequestSource()
					+ "|" + req.getRequestType()
					+ "|" + req.getServiceID()
					+ "|" + req.getTimeStamp());
			// The start and end stamps bracket only the cssInfo call. If that call throws, the end
			// stamp is never set here.
			this.host
					.setHOSTSTDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			response = port.cssInfo(req);
			this.host
					.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			req = null;

			logger.debug(uniqueId + "|"
					+ "After calling free unit info Service");

			// A null response leaves responseCode at "1" and sets the host status to FAILURE.
			if (response != null) {
				this.errorCode = response.getErrorCode();
				String errorMessage = response.getErrorMsg();

				logger.debug(uniqueId + "|" + "Host Response Error Code : "
						+ this.errorCode);
				// Success needs a non-empty error code that equals the configured success code,
				// ignoring case. responseCode becomes "0" before any parsing, so an exception
				// during parsing (no message tokens, or a param without an id) is caught and
				// resets it to "1" with host status FAILURE.
				if (this.errorCode != null
						&& !"".equalsIgnoreCase(this.errorCode)
						&& appProperties
								.getIVRProp(
										"HOST_RESPONSE_ERROR_CODE_SUCCESS")
								.equalsIgnoreCase(this.errorCode)) {

					this.responseCode = "0";
					this.host.setHOSTRESPONSE("SUCCESS");
					this.host.setHOSTSTATUS("SUCCESS");

					MsgTokens msgTokens = response.getMsgTokens();
					List<Token> tokenList = msgTokens.getToken();
					List<Token> listFRUToken = new ArrayList<Token>();

					// Collect the tokens that carry a free unit category
					for (Token token : tokenList) {
						List<Param> paramList = token.getMsgParam().getParam();
						for (Param param : paramList) {
							if (param.getId().equalsIgnoreCase(
									"FRU_CATEGORY")) {
								listFRUToken.add(token);
							}

						}
					}// Token for loop
					ArrayList<FreeUnitDetails> FRUDetailsList = new ArrayList<FreeUnitDetails>();
					FreeUnitDetails FRUDetails = null;
					logger.debug(uniqueId + "|" + "Total FRU Lists : "
							+ listFRUToken.size());
					// With no free unit tokens the reply still counts as success ("0"), but the
					// detail list on the result is never set.
					if (listFRUToken.size() != 0) {
						// for each token
						for (Token FRUToken : listFRUToken) {
							List<Param> paramList = FRUToken.getMsgParam()
									.getParam();
							// Each collected token becomes one FreeUnitDetails. If a param id
							// repeats within a token, the later value wins, and fields whose id is
							// absent are never set.
							FRUDetails = new FreeUnitDetails();
							// param for each token
							for (Param param : paramList) {

								if (param.getId().equalsIgnoreCase(
										"FRU_CATEGORY")) {
									FRUDetails.setFRU_Category(param.getValue());
								}
								if (param
										.getId()
										.equalsIgnoreCase(
												"FRU_ALLOCATED_UNITS")) {
									FRUDetails.setFRU_AllocatedUnits(param
											.getValue());
								}
								if (param.getId().equalsIgnoreCase(
										"FRU_CONSUMED_UNITS")) {
									FRUDetails.setFRU_ConsumedUnits(param
											.getValue());
								}
								if (param.getId().equalsIgnoreCase(
										"FRU_REMAINING_UNITS")) {
									FRUDetails.setFRU_RemainingUnits(param
											.getValue());
								}
								if (param
										.getId()
										.equalsIgnoreCase(
												"FRU_PERIOD_END_DATE")) {
									FRUDetails.setFRU_PeriodEndDate(param
											.getValue());
								}
								if (param.getId().equalsIgnoreCase(
										"FRU_UOM")) {
									FRUDetails.setFRU_UnitOfMeasurement(param
											.getValue());
								}
							}// param for loop

							FRUDetailsList.add(FRUDetails);
						}// token for loop end
						this.resFreeUnitInfo
								.setFreeUnitDetailsList(FRUDetailsList);
						ArrayList<FreeUnitDetails> outputFRUDetList = this.resFreeUnitInfo
								.getFreeUnitDetailsList();
						for (FreeUnitDetails freeUnitDetails1 : outputFRUDetList) {
							logger.debug(uniqueId
									+ "|"
									+ "Pack Details : "
									+ freeUnitDetails1.toString());
						}

						msgTokens = null;
						tokenList = null;

					}

				} else {
					this.responseCode = "1";
					this.host
							.setHOSTRESPONSE("FAILURE");
					this.host.setHOSTSTATUS("FAILURE");
					logger.debug(uniqueId
							+ "|"
							+ "Host Response Error Message : "
							+ errorMessage);
				}

			} else {
				this.host.setHOSTRESPONSE("FAILURE");
				this.host.setHOSTSTATUS("FAILURE");
			}
		} catch (MalformedURLException e) {
			this.responseCode = "1";
			this.host.setHOSTRESPONSE("FAILURE");
			this.host.setHOSTSTATUS("FAILURE");
			logger.error(uniqueId + "|" + "MalformedURLException : " + e);
			logger.error(uniqueId + "|" + "MalformedURLException Message: "
					+ e.getMessage());

		} catch (Exception e) {
			this.responseCode = "1";
			this.host.setHOSTRESPONSE("FAILURE");
			this.host.setHOSTSTATUS("FAILURE");
			logger.error(uniqueId + "|" + "Exception Occured : " + e);
			logger.error(uniqueId + "|" + "Exception Error Message : "
					+ e.getMessage());

		} finally {
			// The out-params join the error code and the detail list's string form with "|". Java
			// string concatenation turns a null error code into the text "null".
			this.resFreeUnitInfo.setResponseCode(this.responseCode);

			this.host.setHOSTOUTPARAMS(this.errorCode + "|"
					+ this.resFreeUnitInfo.getFreeUnitDetailsList());
			reportObject.insertHostDetail(reportObject.getIvrreportdata(),
					this.host);

			css = null;
			port = null;
			response = null;

		}

	}

}
