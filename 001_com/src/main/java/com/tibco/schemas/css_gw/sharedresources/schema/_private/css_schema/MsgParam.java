package com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The params of one token.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MsgParam")
public class MsgParam {

	/**
	 * Null until first read. A null list and an empty list both marshal as no param elements.
	 */
	protected List<Param> param;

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
