package com.telvador.rcom.hostinterface.view;

/**
 * Request holder for the itemised bill activation; the MDN stays null until set.
 */
public class ReqItemisedBillActivation {
	private String MDN = null;

	public String getMDN() {
		return MDN;
	}

	/**
	 * Keeps the MDN exactly as passed in; nothing validates it here.
	 */
	public void setMDN(String mDN) {
		MDN = mDN;
	}
}
