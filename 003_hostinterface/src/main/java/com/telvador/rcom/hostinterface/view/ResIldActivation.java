package com.telvador.rcom.hostinterface.view;

/**
 * Response holder for the ILD activation: the response code and the host's message text.
 */
public class ResIldActivation {
	private String responseCode = null;
	private String messageText = null;

	/**
	 * Null until the transaction sets it; "0" means success and "1" an unknown MDN.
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
