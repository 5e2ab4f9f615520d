package com.telvador.rcom.hostinterface.view;

/**
 * Holds the host's message text for a pack bought from the core balance.
 */
public class ResPaymentUsingCoreBalance {
	private String responseCode = null;
	/**
	 * Free text from the host. The tests check only that it contains the pack name sent.
	 */
	private String messageText = null;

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
