package com.telvador.rcom.hostinterface.view;

/**
 * One payment transaction: its amount, the date it was received and its type, as the host's strings.
 */
public class TransactionDetails {
	private String amount = null;
	private String pmtReceivedDate = null;
	private String pmtType = null;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPmtReceivedDate() {
		return pmtReceivedDate;
	}

	public void setPmtReceivedDate(String pmtReceivedDate) {
		this.pmtReceivedDate = pmtReceivedDate;
	}

	public String getPmtType() {
		return pmtType;
	}

	public void setPmtType(String pmtType) {
		this.pmtType = pmtType;
	}

	@Override
	public String toString() {
		// The order is amount, received date, type, as in "100|01/12/2026|CARD". The tests compare
		// this text.
		StringBuilder toReturn = new StringBuilder();
		// Joins the fields with "|"; a null field appears as the text "null".
		toReturn.append(amount).append("|").append(pmtReceivedDate).append("|").append(pmtType);
		return toReturn.toString();
	}
}
