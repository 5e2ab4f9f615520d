/*
 * Holds the response code returned by executePushSMS; it reads null until set.
 */
package com.telvador.rcom.Data.hostinterface.view;

public class ResPushSMS {
	private String responseCode = null;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
}
