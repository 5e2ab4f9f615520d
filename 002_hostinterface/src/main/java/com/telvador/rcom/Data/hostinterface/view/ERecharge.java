/*
 * Holds one recharge request or reply as a JAXB-bound bean that marshals to and from an ERECHARGE
 * XML element. Each value is a string kept in a private field, with a getter marked as an element
 * and a plain setter, and the propOrder list fixes the order the elements are written in. toString
 * gives a one-line log form that masks payment secrets.
 */
package com.telvador.rcom.Data.hostinterface.view;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Every property exposed by an annotated getter must appear in propOrder, and every name in
 * propOrder must match such a property, or JAXB rejects the class when its context is built. The
 * listed order decides element order, not the order of the getters, so CARD is written after
 * AMOUNT even though its getter comes last.
 */
@XmlRootElement(name = "ERECHARGE")
@XmlType(propOrder = {"SESSIONID", "SOURCE_ID", "STRMDN", "REQUESTER_MDN", "USERMDN", "BENEFICIARY_MDN", "TOPUP", "RC_TYPE", "CCTYPE", "CCNO", "CVVNO", "EXPDATE", "OTP", "AMOUNT", "CARD", "PAYMENTID", "ERRCODE", "MESSAGE", "MINVAL", "MAXVAL", "TALKTIME", "MINTTVAL", "MAXTTVAL" })

public class ERecharge {

	// Amounts, dates, limits and codes are all kept as text, so nothing here parses, validates or
	// range-checks them. An unset field stays null and by JAXB default is left out of the XML.
	private String SESSIONID;
	private String SOURCE_ID;
	private String STRMDN;
	private String USERMDN;
	private String TOPUP;
	private String CCTYPE;
	private String CCNO;
	private String CVVNO;
	private String EXPDATE;
	private String OTP;
	private String AMOUNT;
	private String CARD;
	private String PAYMENTID;
	private String ERRCODE;
	private String MESSAGE;
	private String MINVAL;
	private String MAXVAL;
	private String REQUESTER_MDN;
	private String BENEFICIARY_MDN;
	private String RC_TYPE;
	private String TALKTIME;
	private String MINTTVAL;
	private String MAXTTVAL;
	
	// Marking the getter rather than the private field makes JAXB read and write the value through
	// this getter and its matching setter, and the element name is taken from the property name.
	@XmlElement
	public String getSESSIONID() {
		return SESSIONID;
	}
	public void setSESSIONID(String sESSIONID) {
		SESSIONID = sESSIONID;
	}
	@XmlElement
	public String getSOURCE_ID() {
		return SOURCE_ID;
	}
	public void setSOURCE_ID(String sOURCE_ID) {
		SOURCE_ID = sOURCE_ID;
	}
	@XmlElement
	public String getSTRMDN() {
		return STRMDN;
	}
	public void setSTRMDN(String sTRMDN) {
		STRMDN = sTRMDN;
	}
	@XmlElement
	public String getUSERMDN() {
		return USERMDN;
	}
	public void setUSERMDN(String uSERMDN) {
		USERMDN = uSERMDN;
	}
	@XmlElement
	public String getTOPUP() {
		return TOPUP;
	}
	public void setTOPUP(String tOPUP) {
		TOPUP = tOPUP;
	}
	@XmlElement
	public String getCCTYPE() {
		return CCTYPE;
	}
	public void setCCTYPE(String cCTYPE) {
		CCTYPE = cCTYPE;
	}
	// Card number, security code and one-time password are stored and marshalled as plain text;
	// only toString masks them.
	@XmlElement
	public String getCCNO() {
		return CCNO;
	}
	public void setCCNO(String cCNO) {
		CCNO = cCNO;
	}
	@XmlElement
	public String getCVVNO() {
		return CVVNO;
	}
	public void setCVVNO(String cVVNO) {
		CVVNO = cVVNO;
	}
	@XmlElement
	public String getEXPDATE() {
		return EXPDATE;
	}
	public void setEXPDATE(String eXPDATE) {
		EXPDATE = eXPDATE;
	}
	@XmlElement
	public String getOTP() {
		return OTP;
	}
	public void setOTP(String oTP) {
		OTP = oTP;
	}
	@XmlElement
	public String getAMOUNT() {
		return AMOUNT;
	}
	public void setAMOUNT(String aMOUNT) {
		AMOUNT = aMOUNT;
	}
	
	@XmlElement
	public String getPAYMENTID() {
		return PAYMENTID;
	}
	public void setPAYMENTID(String pAYMENTID) {
		PAYMENTID = pAYMENTID;
	}
	@XmlElement
	public String getERRCODE() {
		return ERRCODE;
	}
	public void setERRCODE(String eRRCODE) {
		ERRCODE = eRRCODE;
	}
	@XmlElement
	public String getMESSAGE() {
		return MESSAGE;
	}
	public void setMESSAGE(String mESSAGE) {
		MESSAGE = mESSAGE;
	}
	
	@XmlElement
	public String getMINVAL() {
		return MINVAL;
	}
	public void setMINVAL(String mINVAL) {
		MINVAL = mINVAL;
	}
	@XmlElement
	public String getMAXVAL() {
		return MAXVAL;
	}
	public void setMAXVAL(String mAXVAL) {
		MAXVAL = mAXVAL;
	}
	
	@XmlElement
	public String getREQUESTER_MDN() {
		return REQUESTER_MDN;
	}
	public void setREQUESTER_MDN(String rEQUESTER_MDN) {
		REQUESTER_MDN = rEQUESTER_MDN;
	}
	@XmlElement
	public String getBENEFICIARY_MDN() {
		return BENEFICIARY_MDN;
	}
	public void setBENEFICIARY_MDN(String bENEFICIARY_MDN) {
		BENEFICIARY_MDN = bENEFICIARY_MDN;
	}
	@XmlElement
	public String getRC_TYPE() {
		return RC_TYPE;
	}
	public void setRC_TYPE(String rC_TYPE) {
		RC_TYPE = rC_TYPE;
	}
	
	
	@XmlElement
	public String getTALKTIME() {
		return TALKTIME;
	}
	public void setTALKTIME(String tALKTIME) {
		TALKTIME = tALKTIME;
	}
	@XmlElement
	public String getMINTTVAL() {
		return MINTTVAL;
	}
	public void setMINTTVAL(String mINTTVAL) {
		MINTTVAL = mINTTVAL;
	}
	@XmlElement
	public String getMAXTTVAL() {
		return MAXTTVAL;
	}
	public void setMAXTTVAL(String mAXTTVAL) {
		MAXTTVAL = mAXTTVAL;
	}
	@XmlElement
	public String getCARD() {
		return CARD;
	}
	public void setCARD(String cARD) {
		CARD = cARD;
	}
	// The string is built by plain concatenation, so unset fields print as "null"; the card number,
	// security code and one-time password print masked.
	@Override
	public String toString() {
		// TALKTIME, MINTTVAL and MAXTTVAL are not included, so they never appear in this form even
		// when set.
		return "ERecharge [SESSIONID=" + SESSIONID + ", SOURCE_ID=" + SOURCE_ID + ", STRMDN=" + STRMDN + ", USERMDN="
				+ USERMDN + ", TOPUP=" + TOPUP + ", CCTYPE=" + CCTYPE + ", CCNO=" + mask(CCNO) + ", CVVNO=" + mask(CVVNO)
				+ ", EXPDATE=" + EXPDATE + ", OTP=" + mask(OTP) + ", AMOUNT=" + AMOUNT + ", CARD=" + CARD + ", PAYMENTID="
				+ PAYMENTID + ", ERRCODE=" + ERRCODE + ", MESSAGE=" + MESSAGE + ", MINVAL=" + MINVAL + ", MAXVAL="
				+ MAXVAL + ", REQUESTER_MDN=" + REQUESTER_MDN + ", BENEFICIARY_MDN=" + BENEFICIARY_MDN + ", RC_TYPE="
				+ RC_TYPE + "]";
	}

	// Returns null for null input, so toString still shows which secrets were unset. Any other
	// value, including an empty string, becomes the fixed "****", so neither digits nor length
	// show: both "1234" and "" print as ****.
	private static String mask(String value) {
		return value == null ? null : "****";
	}

	
	
}
