/*
 * Runs the five postpaid transactions directly, each on a new instance, with the test's bean
 * against the stub session. The success tests go through assertSuccess. It wants code "0", a
 * message containing an expected fragment, and exactly one SUCCESS report row under the
 * transaction's host id. The unknown-MDN test expects code "1" from all five and five FAILURE rows
 * in the same bean. ReqActivateVAS and ResActivateVAS come from the hni view package, while the
 * transaction class sits in this package.
 */
package com.telvador.rcom.hostinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvador.rcom.hni.hostinterface.view.ReqActivateVAS;
import com.telvador.rcom.hni.hostinterface.view.ResActivateVAS;
import com.telvador.rcom.hostinterface.view.ReqActivePackDetails;
import com.telvador.rcom.hostinterface.view.ReqDNCregistration;
import com.telvador.rcom.hostinterface.view.ReqIldActivation;
import com.telvador.rcom.hostinterface.view.ReqItemisedBillActivation;
import com.telvador.rcom.hostinterface.view.ResActivePackDetails;
import com.telvador.rcom.hostinterface.view.ResDNCregistration;
import com.telvador.rcom.hostinterface.view.ResIldActivation;
import com.telvador.rcom.hostinterface.view.ResItemizedBillActivation;
import com.telvador.util.IVRDataBean;

import org.junit.Test;

import stubs.IvrSession;

public class PostpaidTransactionsTest {

	private static final String MDN = "9300000001";
	private static final String UNKNOWN = "9999999999";

	private final IVRDataBean bean = IvrSession.start();

	private ResActivateVAS activateVAS(String mdn) {
		ReqActivateVAS request = new ReqActivateVAS();
		request.setMDN(mdn);
		// Pack code 777 is what the activateVAS test later looks for as PACK_CODE=777 in the
		// message text.
		request.setPackCode("777");
		return new TransActivateVAS().getHostInterface(bean, request);
	}

	private ResActivePackDetails activePackDetails(String mdn) {
		ReqActivePackDetails request = new ReqActivePackDetails();
		request.setMDN(mdn);
		return new TransActivePackDetails().getHostInterface(bean, request);
	}

	private ResDNCregistration dncRegistration(String mdn) {
		ReqDNCregistration request = new ReqDNCregistration();
		request.setMDN(mdn);
		return new TransDNCregistration().getHostInterface(bean, request);
	}

	private ResIldActivation ildActivation(String mdn) {
		ReqIldActivation request = new ReqIldActivation();
		request.setMDN(mdn);
		return new TransIldActivation().getHostInterface(bean, request);
	}

	private ResItemizedBillActivation itemisedBillActivation(String mdn) {
		ReqItemisedBillActivation request = new ReqItemisedBillActivation();
		request.setMDN(mdn);
		return new TransItemisedBillActivation().getHostInterface(bean, request);
	}

	/**
	 * Takes the code and message as plain strings, so one check serves five unrelated response
	 * types. messageText is also the assertion message, so a failed contains check prints the
	 * actual text. A null messageText throws NullPointerException instead of failing the
	 * assertion.
	 */
	private void assertSuccess(String hostId, String responseCode, String messageText, String expectedText) {
		assertEquals("0", responseCode);
		assertTrue(messageText, messageText.contains(expectedText));
		IvrSession.assertOnlyRow(bean, hostId, "SUCCESS");
	}

	@Test
	public void activateVAS() {
		ResActivateVAS response = activateVAS(MDN);
		assertSuccess("TRANS_ACTIVATE_VAS", response.getResponseCode(), response.getMessageText(), "PACK_CODE=777");
	}

	@Test
	public void activePackDetailsKeepsTheLastPackDetails() {
		ResActivePackDetails response = activePackDetails(MDN);
		assertSuccess("TRANS_ACTIVE_PACK_DETAILS", response.getResponseCode(), response.getMessageText(), "done for " + MDN);
		// Besides the shared checks, the pack names must come back as exactly DATA 5GB for the
		// known MDN.
		assertEquals("DATA 5GB", response.getPackNames());
	}

	@Test
	public void dncRegistration() {
		ResDNCregistration response = dncRegistration(MDN);
		// The request carries only the MDN, yet ACTION_TYPE=ACT OPTION=0 must appear in the
		// reply's message text.
		assertSuccess("TRANS_DNC_REGISTRATION", response.getResponseCode(), response.getMessageText(), "ACTION_TYPE=ACT OPTION=0");
	}

	@Test
	public void ildActivation() {
		ResIldActivation response = ildActivation(MDN);
		// CUST_CATEGORY=HNI is expected in the message although the request sets nothing but the
		// MDN.
		assertSuccess("TRANS_ILD_ACTIVATION", response.getResponseCode(), response.getMessageText(), "CUST_CATEGORY=HNI");
	}

	@Test
	public void itemisedBillActivation() {
		ResItemizedBillActivation response = itemisedBillActivation(MDN);
		assertSuccess("TRANS_ITEMISED_BILL_ACTIVATION", response.getResponseCode(), response.getMessageText(), "ACTION_TYPE=ACT");
	}

	@Test
	public void unknownMdnFailsEachTransaction() {
		assertEquals("1", activateVAS(UNKNOWN).getResponseCode());
		assertEquals("1", activePackDetails(UNKNOWN).getResponseCode());
		assertEquals("1", dncRegistration(UNKNOWN).getResponseCode());
		assertEquals("1", ildActivation(UNKNOWN).getResponseCode());
		assertEquals("1", itemisedBillActivation(UNKNOWN).getResponseCode());
		// Five rows means one row per call, with none skipped or written twice. hostRows is then
		// read again for each index.
		assertEquals(5, IvrSession.hostRows(bean).size());
		for (int i = 0; i < 5; i++) {
			assertEquals("FAILURE", IvrSession.hostRows(bean).get(i).getHOSTSTATUS());
		}
	}
}
