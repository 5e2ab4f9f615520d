package com.telvador.rcom.hostinterface.view;

/**
 * Request holder for the data balance; the MDN stays null until set.
 */
public class ReqDataBalance {
	private String MDN = null;

	public String getMDN() {
		return MDN;
	}

	/**
	 * Takes any value, null or empty, with no check.
	 */
	public void setMDN(String mDN) {
		this.MDN = mDN;
	}
}
