package com.telvador.rcom.hostinterface.view;

/**
 * Holds the credit limit and the host's system date as strings; every field starts null until its
 * setter is called.
 */
public class ResCreditLimitInfo {
	private String responseCode = null;
	private String creditLimit = null;
	private String sysDate = null;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getCreditLimit() {
		return creditLimit;
	}

	public void setCreditLimit(String creditLimit) {
		this.creditLimit = creditLimit;
	}

	public String getSysDate() {
		return sysDate;
	}

	public void setSysDate(String sysDate) {
		this.sysDate = sysDate;
	}

	@Override
	public String toString() {
		// The response code is left out. A success gives e.g. "5000|12/12/2026".
		StringBuilder toReturn = new StringBuilder();
		// Joins the fields with "|"; a null field appears as the text "null".
		toReturn.append(creditLimit).append("|").append(sysDate);
		return toReturn.toString();
	}
}
