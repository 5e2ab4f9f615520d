package com.telvador.rcom.hni.hostinterface.view;

/**
 * Request holder for the account balance; the MDN stays null until set.
 */
public class ReqAccountBalance {
	/**
	 * The subscriber number whose balance is asked for.
	 */
	private String MDN = null;

	public String getMDN() {
		return MDN;
	}

	public void setMDN(String mDN) {
		MDN = mDN;
	}
}
