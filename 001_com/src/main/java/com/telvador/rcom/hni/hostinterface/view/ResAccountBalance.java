package com.telvador.rcom.hni.hostinterface.view;

/**
 * Response holder for the account balance: the core balance and its expiry date, as the host's
 * strings.
 */
public class ResAccountBalance {
	/**
	 * "0" on success and "1" on failure. The test reads 120.50 and 31/12/2027 as the host's own
	 * strings, not parsed.
	 */
	private String responseCode = null;
	private String accBalance = null;
	private String accBalanceExpiryDate = null;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getAccBalance() {
		return accBalance;
	}

	public void setAccBalance(String accBalance) {
		this.accBalance = accBalance;
	}

	public String getAccBalanceExpiryDate() {
		return accBalanceExpiryDate;
	}

	public void setAccBalanceExpiryDate(String accBalanceExpiryDate) {
		this.accBalanceExpiryDate = accBalanceExpiryDate;
	}
}
