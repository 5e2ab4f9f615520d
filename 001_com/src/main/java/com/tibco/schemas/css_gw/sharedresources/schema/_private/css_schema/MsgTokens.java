package com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The tokens of a reply, in the host's order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MsgTokens")
public class MsgTokens {

	/**
	 * JAXB fills this in document order. Null and empty both mean the reply had no tokens.
	 */
	protected List<Token> token;

	/**
	 * Returns the live list of tokens, created on first use.
	 */
	public List<Token> getToken() {
		if (token == null) {
			token = new ArrayList<Token>();
		}
		return this.token;
	}
}
