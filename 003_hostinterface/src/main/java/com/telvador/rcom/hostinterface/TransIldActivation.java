/*
 * Sends an ILD activation request for a caller's MDN to a CSS SOAP service, then reports the
 * outcome both to the IVR call flow and to a host-detail report. getHostInterface takes the
 * logger, report object and session ID from the IVRDataBean, creates a host record, resets the
 * per-call state and then calls wsdlProcessor. wsdlProcessor reads the endpoint, timeouts and
 * request fields from the Postpaid_IVR_CONFIG properties, calls the service and sets the result.
 * It relies on logger, host, reportObject, reqIldActivation and uniqueId already being set, so it
 * must run through getHostInterface. Response code "0" means success and "1" means any failure.
 */
package com.telvador.rcom.hostinterface;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.rcom.hni.hostinterface.ITransaction;
import com.telvador.rcom.hni.hostinterface.util.Utilities;
import com.telvador.rcom.hostinterface.view.ReqIldActivation;
import com.telvador.rcom.hostinterface.view.ResIldActivation;
import com.telvador.util.AppProperties;
import com.telvador.util.IVRDataBean;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Param;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Request;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Response;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.ws.BindingProvider;

import org.apache.log4j.Logger;

public class TransIldActivation implements ITransaction {

	ReqIldActivation reqIldActivation = null;

	ResIldActivation resIldActivation = new ResIldActivation();

	private String uniqueId = null;

	/**
	 * Failure by default; it becomes "0" only when the host's error code matches the configured
	 * success code.
	 */
	private String responseCode = "1";

	Logger logger = null;

	private IVRREPORTDATA.HOSTDETAILS.HOST host = null;

	private GetReportObject reportObject = null;

	/**
	 * Written into the host out-params; it stays null when no response arrives or an exception
	 * occurs first, so the out-params then begin with "null|".
	 */
	private String errorCode = null;

	/**
	 * The returned object's response code is always set, because wsdlProcessor sets it in its
	 * finally block, even when the service call fails.
	 */
	public ResIldActivation getHostInterface(IVRDataBean ivrDataBean,
			ReqIldActivation reqIldActivation) {

		// Getting logger
		logger = ivrDataBean.getLogger();

		// Instantiating report object
		reportObject = ivrDataBean.getGetReportObject();

		// A new host record is created for every call, and wsdlProcessor's finally block inserts
		// it into the report exactly once.
		host = reportObject.createReportHostObject();

		// Setting Host Type
		host.setHOSTTYPE("WS");

		// Setting Host ID
		host.setHOSTID("TRANS_ILD_ACTIVATION");

		// Keeping the request object for the service call
		this.reqIldActivation = reqIldActivation;
		// Each call starts afresh, so a reused instance keeps nothing of an earlier call.
		resIldActivation = new ResIldActivation();
		responseCode = "1";
		errorCode = null;

		// Setting Unique Id to the class level variable
		uniqueId = ivrDataBean.getSessionID();
		logger.debug(uniqueId + "|"
				+ "TransIldActivation getHostInterface method start");

		wsdlProcessor();

		logger.debug(uniqueId + "|" + "Response Code to Call Flow : "
				+ responseCode);

		logger.debug(uniqueId + "|"
				+ "TransIldActivation getHostInterface method end");

		// Return response class object
		return resIldActivation;
	}

	@Override
	public void wsdlProcessor() {

		String MDN = null;

		CSSSOAPReciever cssSOAPReciever = null;
		CssInfoPort cssInfoPort = null;

		Response response = null;

		try {

			AppProperties appPropertiesObj = AppProperties
					.GetInstance("Postpaid_IVR_CONFIG");

			String endpointUrl = null;

			endpointUrl = appPropertiesObj
					.getIVRProp("CSS_ENDPOINT_URL_ILD_ACTIVATION");

			// Fall back to the common endpoint when no dedicated one is configured
			if (endpointUrl == null || "".equalsIgnoreCase(endpointUrl) || "N".equalsIgnoreCase(endpointUrl))
				endpointUrl = appPropertiesObj.getIVRProp("CSS_ENDPOINT_URL");

			logger.debug(uniqueId + "|" + "Service URL : " + endpointUrl);

			// A malformed endpoint string raises MalformedURLException, which the first catch
			// handles as a failure.
			URL url = new URL(endpointUrl);

			cssSOAPReciever = new CSSSOAPReciever(url);

			cssInfoPort = cssSOAPReciever.getCSSSoapReciever();

			String hostConnectionTimeoutInterval = appPropertiesObj
					.getIVRProp("HOST_CONNECTION_TIMEOUT");

			String hostRequestTimeoutInterval = appPropertiesObj
					.getIVRProp("HOST_REQUEST_TIMEOUT");

			BindingProvider bProvider = (BindingProvider) cssInfoPort;

			// The connect and request timeouts are in milliseconds for the JDK's built-in JAX-WS.
			// A missing or non-numeric property makes Integer.parseInt throw
			// NumberFormatException, which the general catch turns into response code "1".
			bProvider.getRequestContext().put(
					"com.sun.xml.internal.ws.connect.timeout",
					Integer.parseInt(hostConnectionTimeoutInterval));
			bProvider.getRequestContext().put(
					"com.sun.xml.internal.ws.request.timeout",
					Integer.parseInt(hostRequestTimeoutInterval));

			MDN = reqIldActivation.getMDN();

			logger.debug(uniqueId + "|" + "Unique Id : " + uniqueId);
			logger.debug(uniqueId + "|" + "MDN : " + MDN);

			Request req = new Request();

			req.setRequestId(uniqueId);

			req.setLangID(appPropertiesObj.getIVRProp("CSS_LANG_ID"));

			req.setRequestSource(appPropertiesObj
					.getIVRProp("CSS_REQUEST_SOURCE"));

			req.setRequestType(appPropertiesObj
					.getIVRProp("CSS_REQUEST_TYPE_ILD_ACTIVATION"));

			req.setServiceID(MDN);

			// Getting Timestamp
			String timeStamp = null;

			timeStamp = Utilities.getTimeStamp(logger,
					appPropertiesObj.getIVRProp("CSS_REQUEST_TIMESTAMP_FORMAT"));

			req.setTimeStamp(timeStamp);

			// Two fixed parameters are added in order, ACTION_TYPE=ACT and then CUST_CATEGORY=HNI;
			// they are not included in the logged host in-params.
			Param ILDInfo = new Param();

			ILDInfo.setId("ACTION_TYPE");
			ILDInfo.setValue("ACT");
			ILDInfo.setType("STRING");

			req.getParam().add(ILDInfo);

			Param ILDInfo1 = new Param();

			ILDInfo1.setId("CUST_CATEGORY");
			ILDInfo1.setValue("HNI");
			ILDInfo1.setType("STRING");

			req.getParam().add(ILDInfo1);

			logger.debug(uniqueId + "|" + "Timestamp : "
					+ req.getTimeStamp());

			logger.debug(uniqueId + "|" + "Before calling ILD Activation Service");

			host.setHOSTMETHOD("cssInfo|" + appPropertiesObj.getIVRProp("CSS_REQUEST_TYPE_ILD_ACTIVATION"));
			// Joins the request fields with "|" in a fixed order: request ID, language, source,
			// type, MDN and timestamp.
			host.setHOSTINPARAMS(req.getRequestId() + "|" + req.getLangID()
					+ "|" + req.getRequestSource() + "|" + req.getRequestType()
					+ "|" + req.getServiceID() + "|" + req.getTimeStamp());
			// The start and end times bracket only the cssInfo call; if that call throws, the end
			// time is never set.
			host.setHOSTSTDATETIME(Utilities.getTimeStamp(logger,
					"dd/MM/yyyy HH:mm:ss"));

			response = cssInfoPort.cssInfo(req);

			host.setHOSTENDDATETIME(Utilities.getTimeStamp(logger, "dd/MM/yyyy HH:mm:ss"));
			
			req = null;

			logger.debug(uniqueId + "|" + "After calling ILD Activation Service");

			// A null response leaves responseCode at its initial "1" and sets the host response
			// and status to FAILURE.
			if (response != null) {

				this.errorCode = response.getErrorCode();

				String errorMessage = response.getErrorMsg();

				logger.debug(uniqueId + "|"
						+ "Host Response Error Code : " + this.errorCode);

				// Success needs a non-empty error code that equals the configured success code,
				// ignoring case. For example, with a configured "0", a response code of "0"
				// succeeds while "E101" falls to the else branch.
				if ((this.errorCode != null && !"".equalsIgnoreCase(this.errorCode) && appPropertiesObj.getIVRProp("HOST_RESPONSE_ERROR_CODE_SUCCESS")
						.equalsIgnoreCase(this.errorCode))) {

					String messageText = response.getMsgText();

					logger.debug(uniqueId + "|"
							+ "Active Pack Message Text : " + messageText);

					// The message text is set only on the success path.
					resIldActivation.setMessageText(messageText);

					responseCode = "0";
					
					// Success
					host.setHOSTRESPONSE("SUCCESS");
					host.setHOSTSTATUS("SUCCESS");

				} else {

					responseCode = "1";
					
					// Failure
					host.setHOSTRESPONSE("FAILURE");
					host.setHOSTSTATUS("FAILURE");

					logger.debug(uniqueId + "|"
							+ "Host Response Error Message : " + errorMessage);

				}// End Else
			} else {
				host.setHOSTRESPONSE("FAILURE");
				host.setHOSTSTATUS("FAILURE");
			}// Response Not Null
		}
		// try end
		catch (MalformedURLException mUrlE) {

			// This catch must come before the general Exception catch, because Java requires the
			// narrower exception to be caught first.
			responseCode = "1";

			host.setHOSTRESPONSE("FAILURE");
			host.setHOSTSTATUS("FAILURE");

			logger.error(uniqueId + "|" + "MalformedURLException : " + mUrlE);
			logger.error(uniqueId + "|" + "MalformedURLException Message: "
					+ mUrlE.getMessage());

		} catch (Exception e) {

			// Any other failure, such as an unparseable timeout or a SOAP fault thrown by cssInfo,
			// ends here with the same FAILURE status.
			responseCode = "1";

			host.setHOSTRESPONSE("FAILURE");
			host.setHOSTSTATUS("FAILURE");

			logger.error(uniqueId + "|" + "Exception Occured : " + e);
			logger.error(uniqueId + "|" + "Exception Error Message : "
					+ e.getMessage());
		} finally { // final use for memory release and set the response code
			// The finally block runs on every path, so the call flow always gets a response code
			// and exactly one host row is written. On success the out-params read, for instance,
			// "0|<message text>".
			resIldActivation.setResponseCode(responseCode);
			host.setHOSTOUTPARAMS(errorCode + "|"+resIldActivation.getMessageText());
			reportObject.insertHostDetail(reportObject.getIvrreportdata(), host);
			// Clears the local service references once the report has been written.
			cssSOAPReciever = null;
			cssInfoPort = null;
			response = null;

		} // final end

	}// WSDL Processor method end

}// Trans ILD Activation Class end
