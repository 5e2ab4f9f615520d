/*
 * Carries the data balance answer: a response code and two balances, core and RConnect, each with
 * its expiry date, all as strings that stay null until set. It has no toString, so printing it
 * gives Object's default text.
 */
package com.telvador.rcom.hostinterface.view;

/**
 * Holds the core and RConnect balances and their expiry dates, as the host's strings.
 */
public class ResDataBalance {
	private String responseCode = null;
	/**
	 * Balances and dates are kept as the host's text, such as 75.25 and 30/06/2027, and are never
	 * parsed or checked here.
	 */
	private String coreBalance = null;
	private String coreBalanceExpiryDate = null;
	private String rconnectBalance = null;
	private String rconnectBalanceExpiryDate = null;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getCoreBalance() {
		return coreBalance;
	}

	public void setCoreBalance(String coreBalance) {
		this.coreBalance = coreBalance;
	}

	public String getCoreBalanceExpiryDate() {
		return coreBalanceExpiryDate;
	}

	public void setCoreBalanceExpiryDate(String coreBalanceExpiryDate) {
		this.coreBalanceExpiryDate = coreBalanceExpiryDate;
	}

	public String getRconnectBalance() {
		return rconnectBalance;
	}

	public void setRconnectBalance(String rconnectBalance) {
		this.rconnectBalance = rconnectBalance;
	}

	public String getRconnectBalanceExpiryDate() {
		return rconnectBalanceExpiryDate;
	}

	public void setRconnectBalanceExpiryDate(String rconnectBalanceExpiryDate) {
		this.rconnectBalanceExpiryDate = rconnectBalanceExpiryDate;
	}
}
