/*
 * Carries a response code and the list of free unit categories. The list can stay null even when
 * the response code is 0, so callers null-check it before reading.
 */
package com.telvador.rcom.hostinterface.view;

import java.util.ArrayList;

/**
 * Holds the free unit details, one entry a free unit category.
 */
public class ResFreeUnitInfo {
	private String responseCode = null;
	private ArrayList<FreeUnitDetails> freeUnitDetailsList = null;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public ArrayList<FreeUnitDetails> getFreeUnitDetailsList() {
		return freeUnitDetailsList;
	}

	public void setFreeUnitDetailsList(ArrayList<FreeUnitDetails> freeUnitDetailsList) {
		this.freeUnitDetailsList = freeUnitDetailsList;
	}
}
