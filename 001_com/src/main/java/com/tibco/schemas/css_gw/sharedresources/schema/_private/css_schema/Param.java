package com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * One named value of a request or of a reply token; the type names the value's kind, such as
 * STRING or INTEGER.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Param", propOrder = {"id", "value", "type"})
public class Param {

	// propOrder fixes the element order on the wire as id, value, type.
	protected String id;
	protected String value;
	protected String type;

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	// type has no getter, but FIELD access still writes and reads it.
	public void setType(String value) {
		this.type = value;
	}
}
