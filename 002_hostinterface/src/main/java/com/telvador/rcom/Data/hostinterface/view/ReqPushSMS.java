/*
 * Request holder for a push SMS; the MDN stays null until its setter runs.
 */
package com.telvador.rcom.Data.hostinterface.view;

public class ReqPushSMS {
	private String MDN;

	public String getMDN() {
		return MDN;
	}

	public void setMDN(String mDN) {
		MDN = mDN;
	}
}
