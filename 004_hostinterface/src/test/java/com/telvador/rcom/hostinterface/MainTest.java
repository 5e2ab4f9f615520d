/*
 * Captures what Main.main prints and checks that it holds the data balance lines followed by the
 * payment id.
 */
package com.telvador.rcom.hostinterface;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import stubs.HostStandIns;

public class MainTest {

	@Test
	public void mainPrintsTheDataBalanceAndThePaymentId() {
		// HostStandIns.start publishes only on its first call in a process, so repeated calls from
		// other tests do not clash.
		HostStandIns.start();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Main.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text, text.contains("Response Code : 0\nCore Bal : 55.00\nCore Bal Exp Date : 31/03/2027\n"
				+ "RConnect Bal : 512\nRConnect Bal Exp Date : 15/01/2027\nResponse Code : 0\nPayment ID : PAY-0002"));
	}
}
