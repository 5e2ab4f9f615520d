/*
 * Wraps a single MDN value for a service request; it is null until set.
 */
package com.telvador.rcom.hostinterface.view;

public class ReqServiceRequestDetails {
	
	private String MDN;

	public String getMDN() {
		return MDN;
	}

	public void setMDN(String mDN) {
		MDN = mDN;
	}
	
}
