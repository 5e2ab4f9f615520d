/*
 * Checks that ERecharge's string form shows the MDN but leaves out the card number, the CVV and
 * the OTP.
 */
package com.telvador.rcom.Data.hostinterface.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ERechargeTest {

	@Test
	public void stringFormHidesCardDetails() {
		ERecharge eRecharge = new ERecharge();
		eRecharge.setSTRMDN("9200000001");
		eRecharge.setCCNO("4111111111111111");
		eRecharge.setCVVNO("123");
		eRecharge.setOTP("998877");
		String text = eRecharge.toString();
		assertTrue(text.contains("STRMDN=9200000001"));
		assertFalse(text.contains("4111111111111111"));
		// The CVV is matched together with its key, so a stray "123" elsewhere in the text cannot
		// fail the check.
		assertFalse(text.contains("CVVNO=123"));
		assertFalse(text.contains("998877"));
	}
}
