/*
 * Holds a response code with consumed and allocated data amounts, all kept as strings exactly as
 * set, with no unit or number parsing.
 */
package com.telvador.rcom.hostinterface.view;

public class ResDataConsumption {

	/**
	 * Each field starts null, so readers see null for any value never filled in.
	 */
	private String responseCode = null;
	private String consumedData = null;
	private String allocatedData = null;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getConsumedData() {
		return consumedData;
	}

	public void setConsumedData(String consumedData) {
		this.consumedData = consumedData;
	}

	public String getAllocatedData() {
		return allocatedData;
	}

	public void setAllocatedData(String allocatedData) {
		this.allocatedData = allocatedData;
	}

}
