/*
 * Exercises each IVRWebServiceImpl operation against the stub IVR session. For a known MDN it
 * expects response code "0" and exactly one SUCCESS host report row for that transaction. For an
 * unknown MDN it checks the codes and the order of the report rows. JUnit builds a new test
 * instance per test method, so each test starts from its own bean from IvrSession.start.
 */
package com.telvador.rcom.Data.hostinterface.wrapper;

import static org.junit.Assert.assertEquals;

import com.telvador.rcom.Data.hostinterface.view.ReqDataActDeact;
import com.telvador.rcom.Data.hostinterface.view.ReqPushSMS;
import com.telvador.rcom.Data.hostinterface.view.ReqServiceRequestDetails;
import com.telvador.rcom.Data.hostinterface.view.ResDataActDeact;
import com.telvador.rcom.Data.hostinterface.view.ResServiceRequestDetails;
import com.telvador.util.IVRDataBean;

import org.junit.Test;

import stubs.IvrSession;

public class IVRWebServiceImplTest {

	private static final String MDN = "9200000001";
	/**
	 * An MDN used to drive the failure paths of all three operations.
	 */
	private static final String UNKNOWN = "9999999999";

	private final IVRDataBean bean = IvrSession.start();
	private final IVRWebService ivrWebService = new IVRWebServiceImpl();

	private ResDataActDeact dataRequest(String mdn) {
		ReqDataActDeact request = new ReqDataActDeact();
		request.setMDN(mdn);
		request.setSOURCE("IVR");
		request.setREQUESTTYPE("DATA_ACT_DEACT");
		request.setREQopType("ACT");
		// Source, request type and operation type are fixed, so only the MDN varies between the
		// data request tests.
		return ivrWebService.executeDataRequest(bean, request);
	}

	private String pushSMS(String mdn) {
		ReqPushSMS request = new ReqPushSMS();
		request.setMDN(mdn);
		return ivrWebService.executePushSMS(bean, request).getResponseCode();
	}

	private ResServiceRequestDetails serviceRequestDetails(String mdn) {
		ReqServiceRequestDetails request = new ReqServiceRequestDetails();
		request.setMDN(mdn);
		return ivrWebService.executeServiceRequestDetails(bean, request);
	}

	@Test
	public void executeDataRequest() {
		ResDataActDeact response = dataRequest(MDN);
		assertEquals("0", response.getResponseCode());
		assertEquals("0", response.getERROR_CODE());
		IvrSession.assertOnlyRow(bean, "TRANS_TVP_STATUS_REQUEST", "SUCCESS");
	}

	@Test
	public void executePushSMS() {
		assertEquals("0", pushSMS(MDN));
		IvrSession.assertOnlyRow(bean, "TRANS_PUSH_SMS", "SUCCESS");
	}

	@Test
	public void executeServiceRequestDetails() {
		ResServiceRequestDetails response = serviceRequestDetails(MDN);
		assertEquals("0", response.getResponseCode());
		assertEquals("SERVICE_REQUEST_DETAILS done for " + MDN, response.getMessageText());
		IvrSession.assertOnlyRow(bean, "TRANS_SERVICE_REQUEST_DETAILS", "SUCCESS");
	}

	@Test
	public void unknownMdn() {
		assertEquals("1", pushSMS(UNKNOWN));
		assertEquals("1", serviceRequestDetails(UNKNOWN).getResponseCode());
		// The data request shows a host failure only through ERROR_CODE. Its response code stays
		// "0" and its report row is SUCCESS, even for the unknown MDN.
		ResDataActDeact response = dataRequest(UNKNOWN);
		assertEquals("0", response.getResponseCode());
		assertEquals("1", response.getERROR_CODE());
		// Rows are indexed in call order: push SMS first, then service request details, then the
		// data request.
		IvrSession.assertRow(bean, 0, "TRANS_PUSH_SMS", "FAILURE");
		IvrSession.assertRow(bean, 1, "TRANS_SERVICE_REQUEST_DETAILS", "FAILURE");
		IvrSession.assertRow(bean, 2, "TRANS_TVP_STATUS_REQUEST", "SUCCESS");
	}
}
