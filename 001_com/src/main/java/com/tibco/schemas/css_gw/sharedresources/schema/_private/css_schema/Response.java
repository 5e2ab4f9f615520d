package com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The CSS gateway's reply: an error code and message, a message text, and the tokens that carry the
 * data asked for.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Response", propOrder = {"errorCode", "errorMsg", "msgText", "msgTokens"})
public class Response {

	// Only errorCode decides success. The transactions compare it, ignoring case, with
	// HOST_RESPONSE_ERROR_CODE_SUCCESS, and errorMsg is only logged.
	protected String errorCode;
	protected String errorMsg;
	protected String msgText;
	// Null when the reply has no msgTokens element.
	protected MsgTokens msgTokens;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String value) {
		this.errorCode = value;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}

	public String getMsgText() {
		return msgText;
	}

	public void setMsgText(String value) {
		this.msgText = value;
	}

	public MsgTokens getMsgTokens() {
		return msgTokens;
	}

	public void setMsgTokens(MsgTokens value) {
		this.msgTokens = value;
	}
}
