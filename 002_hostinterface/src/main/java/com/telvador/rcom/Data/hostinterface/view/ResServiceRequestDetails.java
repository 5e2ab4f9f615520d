package com.telvador.rcom.Data.hostinterface.view;

/**
 * This holds the response code and the host's message text, both null until set.
 */
public class ResServiceRequestDetails {
	private String responseCode = null;
	private String messageText = null;

	/**
	 * The tests expect "0" on success and "1" for an unknown MDN.
	 */
	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getMessageText() {
		return messageText;
	}

	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}
}
