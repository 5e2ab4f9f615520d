/*
 * Carries MDN, pack name and pack type for a booster activation request, and joins the two pack
 * fields into one pipe-separated text.
 */
package com.telvador.rcom.hostinterface.view;

public class ReqActivateBooster {

	private String MDN = null;
	private String packName = null;
	private String packType = null;
	
	public String getMDN() {
		return MDN;
	}

	public void setMDN(String mDN) {
		MDN = mDN;
	}

	public String getpackName() {
		return packName;
	}

	public void setpackName(String packName) {
		this.packName = packName;
	}

	public String getPackType() {
		return packType;
	}

	public void setPackType(String packType) {
		this.packType = packType;
	}

	/**
	 * Unset fields print as the text null, e.g. name X with no type gives "Pack name : X|Pack Type
	 * :null".
	 */
	public String getParamValue(){
		return "Pack name : "+packName+"|"+"Pack Type :"+packType;
	}
}
