package com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A request to the CSS gateway: the service id is the subscriber's MDN, the request type names the
 * operation and the params carry its inputs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Request", propOrder = {"requestId", "langID", "requestSource", "requestType", "serviceID", "timeStamp", "param"})
public class Request {

	// JAXB writes elements in propOrder order, so a new field must also be added there. The
	// transactions put their per-call id here: a UUID, a dot, then the session id.
	protected String requestId;
	protected String langID;
	protected String requestSource;
	protected String requestType;
	protected String serviceID;
	// Formatted at build time with the CSS_REQUEST_TIMESTAMP_FORMAT pattern.
	protected String timeStamp;
	protected List<Param> param;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String value) {
		this.requestId = value;
	}

	public String getLangID() {
		return langID;
	}

	public void setLangID(String value) {
		this.langID = value;
	}

	public String getRequestSource() {
		return requestSource;
	}

	public void setRequestSource(String value) {
		this.requestSource = value;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String value) {
		this.requestType = value;
	}

	public String getServiceID() {
		return serviceID;
	}

	public void setServiceID(String value) {
		this.serviceID = value;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String value) {
		this.timeStamp = value;
	}

	/**
	 * Returns the live list of params, created on first use.
	 */
	public List<Param> getParam() {
		if (param == null) {
			param = new ArrayList<Param>();
		}
		return this.param;
	}
}
