package com.telvador.rcom.hostinterface.view;

/**
 * One pack: its name, code, validity and amount, as the host's strings.
 */
public class PackDetails {
	private String name = null;
	private String code = null;
	private String validity = null;
	private String amount = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getValidity() {
		return validity;
	}

	public void setValidity(String validity) {
		this.validity = validity;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	@Override
	public String toString() {
		// The order is name, code, validity, amount, as in "PACK 1|101|28|49". The tests compare
		// this text.
		StringBuilder toReturn = new StringBuilder();
		// Joins the fields with "|"; a null field appears as the text "null".
		toReturn.append(name).append("|").append(code).append("|").append(validity).append("|").append(amount);
		return toReturn.toString();
	}
}
