/*
 * Runs the hni host transactions with a session from IvrSession.start. It checks response codes,
 * parsed fields and the report rows that each call adds. JUnit makes a new instance for each test,
 * so each test has its own bean. endpointWhereNothingListensFails swaps the host settings for a
 * file in a temporary folder and puts the originals back in finally.
 */
package com.telvador.rcom.hni.hostinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvador.rcom.hni.hostinterface.view.ReqAccountBalance;
import com.telvador.rcom.hni.hostinterface.view.ReqActivateVAS;
import com.telvador.rcom.hni.hostinterface.view.ResAccountBalance;
import com.telvador.rcom.hni.hostinterface.view.ResActivateVAS;
import com.telvador.util.AppProperties;
import com.telvador.util.IVRDataBean;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.IvrSession;

public class HniTransactionsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final IVRDataBean bean = IvrSession.start();

	/**
	 * Shared by the balance tests. Every call goes through the test's bean, so its rows build up
	 * in that bean's report.
	 */
	private ResAccountBalance accountBalance(String mdn) {
		ReqAccountBalance request = new ReqAccountBalance();
		request.setMDN(mdn);
		return new TransAccountBalance().getHostInterface(bean, request);
	}

	@Test
	public void accountBalanceTakesTheCoreBalanceToken() {
		ResAccountBalance response = accountBalance("9100000001");
		assertEquals("0", response.getResponseCode());
		assertEquals("120.50", response.getAccBalance());
		assertEquals("31/12/2027", response.getAccBalanceExpiryDate());
		IvrSession.assertOnlyRow(bean, "TRANS_ACCOUNT_BALANCE", "SUCCESS");
	}

	@Test
	public void activateVASGivesTheHostMessageText() {
		ReqActivateVAS request = new ReqActivateVAS();
		request.setMDN("9100000001");
		request.setPackCode("555");
		ResActivateVAS response = new TransActivateVAS().getHostInterface(bean, request);
		assertEquals("0", response.getResponseCode());
		// The first argument is the message JUnit shows on failure, so a mismatch prints the whole
		// host text.
		assertTrue(response.getMessageText(), response.getMessageText().contains("for 9100000001 PACK_CODE=555"));
		IvrSession.assertOnlyRow(bean, "TRANS_ACTIVATE_VAS", "SUCCESS");
	}

	@Test
	public void unknownMdnFails() {
		ReqActivateVAS request = new ReqActivateVAS();
		request.setMDN("9999999999");
		request.setPackCode("555");
		assertEquals("1", new TransActivateVAS().getHostInterface(bean, request).getResponseCode());
		// Rows are indexed in call order: the VAS failure is row 0 and the balance failure after
		// it is row 1.
		IvrSession.assertRow(bean, 0, "TRANS_ACTIVATE_VAS", "FAILURE");

		assertEquals("1", accountBalance("9999999999").getResponseCode());
		IvrSession.assertRow(bean, 1, "TRANS_ACCOUNT_BALANCE", "FAILURE");
	}

	@Test
	public void endpointWhereNothingListensFails() throws Exception {
		int port;
		// Binding to port 0 takes a free port. Closing the socket at once leaves nothing listening
		// there.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		File config = folder.newFolder("config");
		// setInstance finds this file in the folder and reads it instead of the classpath copy, so
		// the balance request goes to the dead port.
		Files.write(new File(config, "RCOM_555_IVR_HOST_CONFIG.properties").toPath(),
				("CSS_ENDPOINT_URL=http://localhost:" + port + "/css").getBytes());
		AppProperties.setInstance("RCOM_555_IVR_HOST_CONFIG", config.getPath());
		try {
			ResAccountBalance response = accountBalance("9100000001");
			assertEquals("1", response.getResponseCode());
			IvrSession.assertOnlyRow(bean, "TRANS_ACCOUNT_BALANCE", "FAILURE");
		} finally {
			// No file exists in an empty folder, so setInstance falls back to the classpath copy
			// and later tests see the usual settings.
			AppProperties.setInstance("RCOM_555_IVR_HOST_CONFIG", folder.newFolder("none").getPath());
		}
	}
}
