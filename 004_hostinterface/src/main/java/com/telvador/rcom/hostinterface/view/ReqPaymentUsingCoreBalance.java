package com.telvador.rcom.hostinterface.view;

/**
 * Request holder for buying a pack from the core balance: the MDN and the pack's name.
 */
public class ReqPaymentUsingCoreBalance {
	private String MDN = null;
	/**
	 * The pack is chosen by its name. Both fields start null and are stored unchecked.
	 */
	private String packName = null;

	public String getMDN() {
		return MDN;
	}

	public void setMDN(String mDN) {
		this.MDN = mDN;
	}

	public String getPackName() {
		return packName;
	}

	public void setPackName(String packName) {
		this.packName = packName;
	}
}
