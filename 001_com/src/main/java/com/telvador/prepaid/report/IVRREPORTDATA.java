/*
 * Holds the report of one call as a JAXB tree: the root IVRREPORTDATA, an optional HOSTDETAILS and
 * its list of HOST rows, each a flat set of strings. GetReportObject makes the rows and
 * insertHostDetail adds them, creating HOSTDETAILS with the first row. The host transactions fill
 * each row before it is added.
 */
package com.telvador.prepaid.report;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The IVR report of one call: HOSTDETAILS holds one HOST row for each host transaction.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "IVRREPORTDATA")
public class IVRREPORTDATA {

	/**
	 * Stays null until the first row is added. With field access JAXB writes it as the element
	 * HOSTDETAILS, and leaves it out while it is null.
	 */
	protected IVRREPORTDATA.HOSTDETAILS HOSTDETAILS;

	public IVRREPORTDATA.HOSTDETAILS getHOSTDETAILS() {
		return HOSTDETAILS;
	}

	public void setHOSTDETAILS(IVRREPORTDATA.HOSTDETAILS value) {
		this.HOSTDETAILS = value;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class HOSTDETAILS {

		protected List<IVRREPORTDATA.HOSTDETAILS.HOST> HOST;

		/**
		 * Returns the live list of rows, created on first use.
		 */
		public List<IVRREPORTDATA.HOSTDETAILS.HOST> getHOST() {
			// Because a null list is replaced here, callers such as insertHostDetail can add to
			// the result without a null check.
			if (HOST == null) {
				HOST = new ArrayList<IVRREPORTDATA.HOSTDETAILS.HOST>();
			}
			return this.HOST;
		}

		/**
		 * One host call: what was called, with which parameters, when, and how it ended.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		public static class HOST {

			/**
			 * With field access, each field is written as an element of the same name, for example
			 * HOSTTYPE as HOSTTYPE.
			 */
			protected String HOSTTYPE;
			protected String HOSTID;
			protected String HOSTMETHOD;
			protected String HOSTINPARAMS;
			/**
			 * The shown transactions stamp both times with the pattern dd/MM/yyyy HH:mm:ss, as
			 * day/month/year and hours:minutes:seconds text.
			 */
			protected String HOSTSTDATETIME;
			protected String HOSTENDDATETIME;
			/**
			 * The shown transactions set HOSTRESPONSE and HOSTSTATUS together: both SUCCESS or
			 * both FAILURE.
			 */
			protected String HOSTRESPONSE;
			protected String HOSTSTATUS;
			protected String HOSTOUTPARAMS;

			public void setHOSTTYPE(String value) {
				this.HOSTTYPE = value;
			}

			public String getHOSTID() {
				return HOSTID;
			}

			public void setHOSTID(String value) {
				this.HOSTID = value;
			}

			public void setHOSTMETHOD(String value) {
				this.HOSTMETHOD = value;
			}

			public void setHOSTINPARAMS(String value) {
				this.HOSTINPARAMS = value;
			}

			public void setHOSTSTDATETIME(String value) {
				this.HOSTSTDATETIME = value;
			}

			public void setHOSTENDDATETIME(String value) {
				this.HOSTENDDATETIME = value;
			}

			public void setHOSTRESPONSE(String value) {
				this.HOSTRESPONSE = value;
			}

			public String getHOSTSTATUS() {
				return HOSTSTATUS;
			}

			public void setHOSTSTATUS(String value) {
				this.HOSTSTATUS = value;
			}

			public void setHOSTOUTPARAMS(String value) {
				this.HOSTOUTPARAMS = value;
			}
		}
	}
}
