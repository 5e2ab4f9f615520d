/*
 * Holds the reply to a data activation or deactivation request, returned by executeDataRequest, as
 * a plain bean whose string fields all start null. Setters fill it and getters read it back, and
 * no field is derived from another.
 */
package com.telvador.rcom.Data.hostinterface.view;

public class ResDataActDeact {
	/**
	 * A field the reply leaves unset reads back as null, so callers must check for null before
	 * comparing codes or status values.
	 */
	private String responseCode = null;
	private String DATA_CONSENT = null;
	private String OUT_STATUS = null;
	private String OUT_STATUS_CODE = null;
	private String OUT_MSG = null;
	private String ERROR_CODE = null;
	
	public String getDATA_CONSENT() {
		return DATA_CONSENT;
	}
	public void setDATA_CONSENT(String dATACONSENT) {
		DATA_CONSENT = dATACONSENT;
	}
	public String getOUT_STATUS() {
		return OUT_STATUS;
	}
	public void setOUT_STATUS(String oUTSTATUS) {
		OUT_STATUS = oUTSTATUS;
	}
	public String getOUT_STATUS_CODE() {
		return OUT_STATUS_CODE;
	}
	public void setOUT_STATUS_CODE(String oUTSTATUSCODE) {
		OUT_STATUS_CODE = oUTSTATUSCODE;
	}
	public String getOUT_MSG() {
		return OUT_MSG;
	}
	public void setOUT_MSG(String oUTMSG) {
		OUT_MSG = oUTMSG;
	}
	
	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
	public String getERROR_CODE() {
		return ERROR_CODE;
	}
	public void setERROR_CODE(String eRROR_CODE) {
		ERROR_CODE = eRROR_CODE;
	}
	

}
