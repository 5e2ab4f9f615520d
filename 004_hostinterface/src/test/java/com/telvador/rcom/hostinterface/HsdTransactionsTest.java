/*
 * Drives each host transaction class with a request for a known MDN and checks the parsed response
 * fields, the response code 0 and the one host row that the call leaves in the bean. Two cases
 * cover a known MDN whose free unit answer has no categories and an MDN the host does not know,
 * where each call gets code 1.
 */
package com.telvador.rcom.hostinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telvador.rcom.hni.hostinterface.view.ReqAccountBalance;
import com.telvador.rcom.hni.hostinterface.view.ReqActivateVAS;
import com.telvador.rcom.hni.hostinterface.view.ResAccountBalance;
import com.telvador.rcom.hni.hostinterface.view.ResActivateVAS;
import com.telvador.rcom.hostinterface.view.FreeUnitDetails;
import com.telvador.rcom.hostinterface.view.PackDetails;
import com.telvador.rcom.hostinterface.view.ReqBillDeliveryStatus;
import com.telvador.rcom.hostinterface.view.ReqBillInfo;
import com.telvador.rcom.hostinterface.view.ReqCreditLimitInfo;
import com.telvador.rcom.hostinterface.view.ReqFreeUnitInfo;
import com.telvador.rcom.hostinterface.view.ReqGPRSSettingsDownload;
import com.telvador.rcom.hostinterface.view.ReqLastThreeTransactions;
import com.telvador.rcom.hostinterface.view.ReqNonActivePackDetails;
import com.telvador.rcom.hostinterface.view.ReqPaymentLink;
import com.telvador.rcom.hostinterface.view.ReqPaymentUsingCoreBalance;
import com.telvador.rcom.hostinterface.view.ResBillDeliveryStatus;
import com.telvador.rcom.hostinterface.view.ResBillInfo;
import com.telvador.rcom.hostinterface.view.ResCreditLimitInfo;
import com.telvador.rcom.hostinterface.view.ResFreeUnitInfo;
import com.telvador.rcom.hostinterface.view.ResLastThreeTransactions;
import com.telvador.rcom.hostinterface.view.ResNonActivePackDetails;
import com.telvador.rcom.hostinterface.view.ResPaymentLink;
import com.telvador.rcom.hostinterface.view.ResPaymentUsingCoreBalance;
import com.telvador.util.IVRDataBean;

import java.util.List;

import org.junit.Test;

import stubs.IvrSession;

public class HsdTransactionsTest {

	/**
	 * The known MDN that every success test uses; UNKNOWN gets code 1 from each transaction tried
	 * in unknownMdnFails.
	 */
	private static final String MDN = "9400000001";
	private static final String UNKNOWN = "9999999999";

	/**
	 * JUnit 4 makes a new test instance for each test method, so IvrSession.start() runs once per
	 * test rather than once per class.
	 */
	private final IVRDataBean bean = IvrSession.start();

	/**
	 * Success means the response code is exactly the string 0 and the bean's host rows hold just
	 * one row, with this host id and status SUCCESS; so each test that uses it makes a single host
	 * call.
	 */
	private void assertSuccess(String hostId, String responseCode) {
		assertEquals("0", responseCode);
		IvrSession.assertOnlyRow(bean, hostId, "SUCCESS");
	}

	/**
	 * These helpers take the MDN as a parameter so that unknownMdnFails can reuse them; each
	 * builds a fresh request and a new transaction object.
	 */
	private ResAccountBalance accountBalance(String mdn) {
		ReqAccountBalance request = new ReqAccountBalance();
		request.setMDN(mdn);
		return new TransAccountBalance().getHostInterface(bean, request);
	}

	private ResActivateVAS activateVAS(String mdn) {
		ReqActivateVAS request = new ReqActivateVAS();
		request.setMDN(mdn);
		// Pack code 321 comes back in the message text as PACK_CODE=321, which activateVAS checks.
		request.setPackCode("321");
		return new TransActivateVAS().getHostInterface(bean, request);
	}

	private ResFreeUnitInfo freeUnitInfo(String mdn) {
		ReqFreeUnitInfo request = new ReqFreeUnitInfo();
		request.setMDN(mdn);
		return new TransFreeUnitInfo().getHostInterface(bean, request);
	}

	private ResPaymentUsingCoreBalance paymentUsingCoreBalance(String mdn) {
		ReqPaymentUsingCoreBalance request = new ReqPaymentUsingCoreBalance();
		request.setMDN(mdn);
		// The pack name comes back as PACK_NAME=DATA 1GB, which paymentUsingCoreBalance checks
		// with its space kept.
		request.setPackName("DATA 1GB");
		return new TransPaymentUsingCoreBalance().getHostInterface(bean, request);
	}

	@Test
	public void accountBalance() {
		ResAccountBalance response = accountBalance(MDN);
		assertSuccess("TRANS_ACCOUNT_BALANCE", response.getResponseCode());
		assertEquals("75.25", response.getAccBalance());
		assertEquals("30/06/2027", response.getAccBalanceExpiryDate());
	}

	@Test
	public void activateVAS() {
		ResActivateVAS response = activateVAS(MDN);
		assertSuccess("TRANS_ACTIVATE_VAS", response.getResponseCode());
		assertTrue(response.getMessageText(), response.getMessageText().contains("PACK_CODE=321"));
	}

	@Test
	public void billDeliveryStatus() {
		ReqBillDeliveryStatus request = new ReqBillDeliveryStatus();
		request.setMDN(MDN);
		ResBillDeliveryStatus response = new TransBillDeliveryStatus().getHostInterface(bean, request);
		assertSuccess("TRANS_BILL_DELIVERY_STATUS", response.getResponseCode());
		assertEquals("EMAIL|05/12/2026|06/12/2026|DELIVERED", response.toString());
	}

	@Test
	public void billInfo() {
		ReqBillInfo request = new ReqBillInfo();
		request.setMDN(MDN);
		ResBillInfo response = new TransBillInfo().getHostInterface(bean, request);
		assertSuccess("TRANS_BILL_INFO", response.getResponseCode());
		// ResBillInfo.toString leaves out the response code, so this string holds only balance,
		// issue date, invoice amount and due date, in that order.
		assertEquals("850.00|05/12/2026|799.00|25/12/2026", response.toString());
	}

	@Test
	public void creditLimitInfo() {
		ReqCreditLimitInfo request = new ReqCreditLimitInfo();
		request.setMDN(MDN);
		ResCreditLimitInfo response = new TransCreditLimitInfo().getHostInterface(bean, request);
		assertSuccess("TRANS_CREDIT_LIMIT", response.getResponseCode());
		assertEquals("5000", response.getCreditLimit());
		// The system date is the host's, as a string; the test pins it to a fixed value, not to
		// today's date.
		assertEquals("12/12/2026", response.getSysDate());
	}

	@Test
	public void freeUnitInfoKeepsEachCategory() {
		ResFreeUnitInfo response = freeUnitInfo(MDN);
		assertSuccess("TRANS_FREE_UNIT_INFO", response.getResponseCode());
		List<FreeUnitDetails> details = response.getFreeUnitDetailsList();
		// Two categories come back in host order: the first is compared whole through toString,
		// where allocated 1000 less consumed 250 gives the remaining 750; the second is checked
		// only by category.
		assertEquals(2, details.size());
		assertEquals("VOICE|1000|250|750|31/12/2026|MIN", details.get(0).toString());
		assertEquals("DATA", details.get(1).getFRU_Category());
	}

	@Test
	public void gprsSettingsDownload() {
		ReqGPRSSettingsDownload request = new ReqGPRSSettingsDownload();
		request.setMDN(MDN);
		assertSuccess("TRANS_GPRS_SETTINGS", new TransGPRSSettingsDownload().getHostInterface(bean, request).getResponseCode());
	}

	@Test
	public void lastThreeTransactionsSkipsTheFirstTokenAndKeepsThree() {
		ReqLastThreeTransactions request = new ReqLastThreeTransactions();
		request.setMDN(MDN);
		ResLastThreeTransactions response = new TransLastThreeTransactions().getHostInterface(bean, request);
		assertSuccess("TRANS_LAST3_TRANSACTIONS", response.getResponseCode());
		// Exactly three transactions are expected; the first is compared whole and the third only
		// by its amount, 300.
		assertEquals(3, response.getTransactionDetailsList().size());
		assertEquals("100|01/12/2026|CARD", response.getTransactionDetailsList().get(0).toString());
		assertEquals("300", response.getTransactionDetailsList().get(2).getAmount());
	}

	@Test
	public void nonActivePackDetailsKeepsTheFirstFivePacks() {
		ReqNonActivePackDetails request = new ReqNonActivePackDetails();
		request.setMDN(MDN);
		ResNonActivePackDetails response = new TransNonActivePackDetails().getHostInterface(bean, request);
		assertSuccess("TRANS_APPLICABLE_VAS_LIST", response.getResponseCode());
		List<PackDetails> packs = response.getPackDetailsList();
		// Exactly five packs are expected; the first is compared whole as name, code, validity and
		// amount, and the fifth by name.
		assertEquals(5, packs.size());
		assertEquals("PACK 1|101|28|49", packs.get(0).toString());
		assertEquals("PACK 5", packs.get(4).getName());
	}

	@Test
	public void paymentLink() {
		ReqPaymentLink request = new ReqPaymentLink();
		request.setMDN(MDN);
		ResPaymentLink response = new TransPaymentLink().getHostInterface(bean, request);
		assertSuccess("TRANS_PAYMENT_LINK", response.getResponseCode());
		assertEquals("https://pay.carrier.example/9400000001", response.getLink());
	}

	@Test
	public void paymentUsingCoreBalance() {
		ResPaymentUsingCoreBalance response = paymentUsingCoreBalance(MDN);
		assertSuccess("TRANS_BUY_PACK_BY_CORE_BALANCE", response.getResponseCode());
		assertTrue(response.getMessageText(), response.getMessageText().contains("PACK_NAME=DATA 1GB"));
	}

	@Test
	public void freeUnitInfoWithoutCategorySucceedsWithNoDetails() {
		ResFreeUnitInfo response = freeUnitInfo("9400000002");
		assertSuccess("TRANS_FREE_UNIT_INFO", response.getResponseCode());
		// A known MDN with no free unit categories still gets code 0 and one SUCCESS row, but the
		// list stays null rather than empty.
		assertNull(response.getFreeUnitDetailsList());
	}

	@Test
	public void unknownMdnFails() {
		// Each of these six calls expects code 1 for the unknown MDN; the row count below must
		// change if a call is added.
		assertEquals("1", accountBalance(UNKNOWN).getResponseCode());
		assertEquals("1", activateVAS(UNKNOWN).getResponseCode());
		assertEquals("1", paymentUsingCoreBalance(UNKNOWN).getResponseCode());
		ReqBillInfo request = new ReqBillInfo();
		request.setMDN(UNKNOWN);
		assertEquals("1", new TransBillInfo().getHostInterface(bean, request).getResponseCode());
		ReqCreditLimitInfo creditLimitRequest = new ReqCreditLimitInfo();
		creditLimitRequest.setMDN(UNKNOWN);
		assertEquals("1", new TransCreditLimitInfo().getHostInterface(bean, creditLimitRequest).getResponseCode());
		assertEquals("1", freeUnitInfo(UNKNOWN).getResponseCode());
		// Six calls leave six host rows in this bean, and every one must be FAILURE; the loop
		// checks all six whatever their order.
		assertEquals(6, IvrSession.hostRows(bean).size());
		for (int i = 0; i < 6; i++) {
			assertEquals("FAILURE", IvrSession.hostRows(bean).get(i).getHOSTSTATUS());
		}
	}
}
