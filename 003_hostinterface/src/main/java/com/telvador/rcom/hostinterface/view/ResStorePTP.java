/*
 * Carries only a response code, which reads null until setResponseCode runs.
 */
package com.telvador.rcom.hostinterface.view;

public class ResStorePTP {
	private  String responseCode = null;
	
	public String getResponseCode() {
		return responseCode;
	}


	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}	
}
