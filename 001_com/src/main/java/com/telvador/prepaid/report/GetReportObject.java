package com.telvador.prepaid.report;

/**
 * Holds the report of one call and makes its parts: the report itself and the host rows that the
 * transactions fill and add.
 */
public class GetReportObject {

	private IVRREPORTDATA ivrreportdata = null;

	/**
	 * Each call gives a new, empty report. It is not kept here until it is passed to
	 * setIvrreportdata.
	 */
	public IVRREPORTDATA createIVRReportObject() {
		return new IVRREPORTDATA();
	}

	public IVRREPORTDATA getIvrreportdata() {
		return ivrreportdata;
	}

	public void setIvrreportdata(IVRREPORTDATA ivrreportdata) {
		this.ivrreportdata = ivrreportdata;
	}

	public IVRREPORTDATA.HOSTDETAILS.HOST createReportHostObject() {
		return new IVRREPORTDATA.HOSTDETAILS.HOST();
	}

	/**
	 * Adds the host row to the report's host details, which are made on the first row.
	 */
	public void insertHostDetail(IVRREPORTDATA data, IVRREPORTDATA.HOSTDETAILS.HOST host) {
		// data must not be null. Rows keep the order in which they are added.
		if (data.getHOSTDETAILS() == null) {
			data.setHOSTDETAILS(new IVRREPORTDATA.HOSTDETAILS());
		}
		data.getHOSTDETAILS().getHOST().add(host);
	}
}
