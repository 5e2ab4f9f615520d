package com.telvador.util;

import com.telvador.prepaid.report.GetReportObject;

import org.apache.log4j.Logger;

/**
 * The call flow's context for one IVR session: its id, its logger and the report that each host
 * transaction adds its row to.
 */
public class IVRDataBean {
	private String sessionID = null;
	private Logger logger = null;
	/**
	 * All three must be set before a transaction runs, because it logs through the logger and adds
	 * its report row to this object.
	 */
	private GetReportObject getReportObject = null;

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public Logger getLogger() {
		return logger;
	}

	public void setLogger(Logger logger) {
		this.logger = logger;
	}

	public GetReportObject getGetReportObject() {
		return getReportObject;
	}

	public void setGetReportObject(GetReportObject getReportObject) {
		this.getReportObject = getReportObject;
	}
}
