package com.telvador.rcom.hostinterface.view;

/**
 * Holds the payment id that the host gives for a credit card payment.
 */
public class ResPaymentUsingCreditcard {
	private String responseCode = null;
	/**
	 * Stays null when the host answers "1", as it does for an unknown MDN.
	 */
	private String paymentId = null;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}
}
