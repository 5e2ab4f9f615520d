/*
 * Calls both IVRWebService operations through IVRWebServiceImpl with one bean per test and checks
 * each parsed response and the single host row the call leaves, for success and for an unknown
 * MDN.
 */
package com.telvador.rcom.hostinterface.wrapper;

import static org.junit.Assert.assertEquals;

import com.telvador.rcom.hostinterface.view.CreditCardDetails;
import com.telvador.rcom.hostinterface.view.ReqDataBalance;
import com.telvador.rcom.hostinterface.view.ReqPaymentUsingCreditcard;
import com.telvador.rcom.hostinterface.view.ResDataBalance;
import com.telvador.rcom.hostinterface.view.ResPaymentUsingCreditcard;
import com.telvador.util.IVRDataBean;

import org.junit.Test;

import stubs.IvrSession;

public class IVRWebServiceImplTest {

	private final IVRDataBean bean = IvrSession.start();
	private final IVRWebService ivrWebService = new IVRWebServiceImpl();

	/**
	 * Builds a full credit card payment request that pays for and recharges the same MDN, with a
	 * CreditCardDetails whose fields are never set here.
	 */
	private ReqPaymentUsingCreditcard payment(String mdn) {
		ReqPaymentUsingCreditcard request = new ReqPaymentUsingCreditcard();
		request.setAmount("10");
		request.setMDN(mdn);
		request.setMDNToBeRecharged(mdn);
		request.setOTP("000000");
		request.setRcType("TOPUP");
		request.setCreditCardDetails(new CreditCardDetails());
		return request;
	}

	@Test
	public void executeDataBalanceGivesBothBalances() {
		ReqDataBalance request = new ReqDataBalance();
		request.setMDN("9400000001");
		ResDataBalance response = ivrWebService.executeDataBalance(bean, request);
		assertEquals("0", response.getResponseCode());
		assertEquals("75.25", response.getCoreBalance());
		assertEquals("30/06/2027", response.getCoreBalanceExpiryDate());
		// One data balance call returns both balances: core 75.25 until 30/06/2027 and RConnect
		// 300 until 31/01/2027.
		assertEquals("300", response.getRconnectBalance());
		assertEquals("31/01/2027", response.getRconnectBalanceExpiryDate());
		IvrSession.assertOnlyRow(bean, "TRANS_DATA_BALANCE", "SUCCESS");
	}

	@Test
	public void executePaymentUsingCreditcardGivesThePaymentId() {
		ResPaymentUsingCreditcard response = ivrWebService.executePaymentUsingCreditcard(bean, payment("9400000001"));
		assertEquals("0", response.getResponseCode());
		assertEquals("PAY-94001", response.getPaymentId());
		IvrSession.assertOnlyRow(bean, "TRANS_BUY_PACK_BY_CREDIT_CARD", "SUCCESS");
	}

	@Test
	public void executePaymentUsingCreditcardFailsForAnUnknownMdn() {
		ResPaymentUsingCreditcard response = ivrWebService.executePaymentUsingCreditcard(bean, payment("9999999999"));
		assertEquals("1", response.getResponseCode());
		// For an unknown MDN the response code is 1, the payment id stays null, and the bean still
		// gets one row, with status FAILURE.
		assertEquals(null, response.getPaymentId());
		IvrSession.assertOnlyRow(bean, "TRANS_BUY_PACK_BY_CREDIT_CARD", "FAILURE");
	}
}
