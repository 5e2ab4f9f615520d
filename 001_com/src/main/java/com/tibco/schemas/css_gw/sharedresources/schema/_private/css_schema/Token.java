package com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * One entry of a reply, such as one balance or one pack, given by its params.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Token")
public class Token {

	/**
	 * Null when the token has no msgParam element.
	 */
	protected MsgParam msgParam;

	public MsgParam getMsgParam() {
		return msgParam;
	}

	public void setMsgParam(MsgParam value) {
		this.msgParam = value;
	}
}
