/*
 * Holds a bill delivery status response as plain strings that are set and read through accessors,
 * and renders all of them except the response code as one pipe-delimited line.
 */
package com.telvador.rcom.hostinterface.view;

public class ResBillDeliveryStatus {
	
	/**
	 * Every field starts null and stays null until its setter is called, and no setter checks its
	 * argument.
	 */
	private String responseCode = null;	
	private String mode = null;
	private String billGenDate = null;
	private String billDeliveryDate = null;
	private String billDeliveryStatus = null;
	public String getResponseCode() {
		return responseCode;
	}
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getBillGenDate() {
		return billGenDate;
	}
	public void setBillGenDate(String billGenDate) {
		this.billGenDate = billGenDate;
	}
	public String getBillDeliveryDate() {
		return billDeliveryDate;
	}
	public void setBillDeliveryDate(String billDeliveryDate) {
		this.billDeliveryDate = billDeliveryDate;
	}
	public String getBillDeliveryStatus() {
		return billDeliveryStatus;
	}
	public void setBillDeliveryStatus(String billDeliveryStatus) {
		this.billDeliveryStatus = billDeliveryStatus;
	}
	
	@Override
	public String toString() {
		
		StringBuilder toReturn = new StringBuilder();
		// The response code is left out, and a null field appears as the text null, so a fresh
		// instance gives null|null|null|null.
		toReturn.append(mode).append("|").append(billGenDate).append("|").append(billDeliveryDate).append("|").append(billDeliveryStatus);
		
		return toReturn.toString();
	}

}
