/*
 * Holds an MDN and a pack code as a plain request bean; both stay null until their setters run.
 */
package com.telvador.rcom.hni.hostinterface.view;

public class ReqActivateVAS {
	private String MDN = null;
	private String packCode = null;

	public String getMDN() {
		return MDN;
	}

	public void setMDN(String mDN) {
		MDN = mDN;
	}

	public String getPackCode() {
		return packCode;
	}

	public void setPackCode(String packCode) {
		this.packCode = packCode;
	}

}
