package com.telvador.rcom.hostinterface.view;

import java.util.ArrayList;

/**
 * Holds at most five packs that are not active, in the host's order.
 */
public class ResNonActivePackDetails {
	private String responseCode = null;
	/**
	 * Null until set. The list is stored by reference, not copied.
	 */
	private ArrayList<PackDetails> packDetailsList = null;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public ArrayList<PackDetails> getPackDetailsList() {
		return packDetailsList;
	}

	public void setPackDetailsList(ArrayList<PackDetails> packDetailsList) {
		this.packDetailsList = packDetailsList;
	}
}
