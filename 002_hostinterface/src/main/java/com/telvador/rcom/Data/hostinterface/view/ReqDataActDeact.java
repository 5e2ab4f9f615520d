/*
 * Carries the inputs for a data activation or deactivation request as a plain bean with no XML
 * annotations. IVRWebService.executeDataRequest takes it alongside the call's IVRDataBean, and
 * every field starts null until its setter fills it.
 */
package com.telvador.rcom.Data.hostinterface.view;

public class ReqDataActDeact {
	/**
	 * Nothing here checks that fields are set, so any field the caller skips is passed on as null.
	 */
	private String requestId = null;
	private String langId = null;
	private String MDN = null;
	private String REQUESTTYPE = null;
	private String SOURCE = null;
	private String REQUESTDATE = null;
	private String REQopType = null;
	
	public String getRequestId() {
		return requestId;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	public String getLangId() {
		return langId;
	}
	public void setLangId(String langId) {
		this.langId = langId;
	}
	public String getMDN() {
		return MDN;
	}
	public void setMDN(String mDN) {
		MDN = mDN;
	}
	public String getREQUESTTYPE() {
		return REQUESTTYPE;
	}
	public void setREQUESTTYPE(String rEQUESTTYPE) {
		REQUESTTYPE = rEQUESTTYPE;
	}
	public String getSOURCE() {
		return SOURCE;
	}
	public void setSOURCE(String sOURCE) {
		SOURCE = sOURCE;
	}
	public String getREQUESTDATE() {
		return REQUESTDATE;
	}
	public void setREQUESTDATE(String rEQUESTDATE) {
		REQUESTDATE = rEQUESTDATE;
	}
	public String getREQopType() {
		return REQopType;
	}
	public void setREQopType(String rEQopType) {
		REQopType = rEQopType;
	}
	

}
