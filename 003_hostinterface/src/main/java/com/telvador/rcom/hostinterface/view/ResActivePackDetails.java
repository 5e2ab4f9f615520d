package com.telvador.rcom.hostinterface.view;

/**
 * Response holder for the active pack details: the response code, the host's message text and the
 * MYPACKS_DTLS value.
 */
public class ResActivePackDetails {
	private String responseCode = null;
	private String messageText = null;
	private String packNames = null;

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

	/**
	 * Holds only the last pack's details, for example "DATA 5GB", not a list of every pack.
	 */
	public String getPackNames() {
		return packNames;
	}

	public void setPackNames(String packNames) {
		this.packNames = packNames;
	}
}
