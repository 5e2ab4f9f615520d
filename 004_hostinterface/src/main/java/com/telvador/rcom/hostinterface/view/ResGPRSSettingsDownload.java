package com.telvador.rcom.hostinterface.view;

/**
 * Holds only the response code of the GPRS settings download, null until set.
 */
public class ResGPRSSettingsDownload {
	/**
	 * Nothing else comes back, so the result rests on this code alone.
	 */
	private String responseCode = null;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
}
