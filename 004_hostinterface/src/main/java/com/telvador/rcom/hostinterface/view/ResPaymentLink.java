/*
 * Carries a response code and the link text, both strings that stay null until their setters run;
 * nothing here checks the link.
 */
package com.telvador.rcom.hostinterface.view;

/**
 * Holds the payment link that the host gives.
 */
public class ResPaymentLink {
	private String responseCode = null;
	private String link = null;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
