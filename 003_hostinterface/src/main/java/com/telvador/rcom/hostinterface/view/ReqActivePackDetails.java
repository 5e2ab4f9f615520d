package com.telvador.rcom.hostinterface.view;

/**
 * Request holder for the active pack details; the MDN stays null until set.
 */
public class ReqActivePackDetails {
	private String MDN = null;

	public String getMDN() {
		return MDN;
	}

	/**
	 * Stores the value as given, with no check of its form.
	 */
	public void setMDN(String mDN) {
		MDN = mDN;
	}
}
