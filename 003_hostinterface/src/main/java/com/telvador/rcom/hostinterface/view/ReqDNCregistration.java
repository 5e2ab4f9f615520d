package com.telvador.rcom.hostinterface.view;

/**
 * Request holder for the DNC registration; the MDN stays null until set.
 */
public class ReqDNCregistration {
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
