package com.telvador.rcom.hostinterface.view;

/**
 * Holds the bill information as the host's strings; every field starts null until its setter is called.
 */
public class ResBillInfo {
	/**
	 * In the tests this is "0" on success and "1" for an unknown MDN.
	 */
	private String responseCode = null;
	private String accountBalance = null;
	private String billIssueDate = null;
	private String invoiceAmount = null;
	private String paymentDueDate = null;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getAccountBalance() {
		return accountBalance;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public String getBillIssueDate() {
		return billIssueDate;
	}

	public void setBillIssueDate(String billIssueDate) {
		this.billIssueDate = billIssueDate;
	}

	public String getInvoiceAmount() {
		return invoiceAmount;
	}

	public void setInvoiceAmount(String invoiceAmount) {
		this.invoiceAmount = invoiceAmount;
	}

	public String getPaymentDueDate() {
		return paymentDueDate;
	}

	public void setPaymentDueDate(String paymentDueDate) {
		this.paymentDueDate = paymentDueDate;
	}

	@Override
	public String toString() {
		// The response code is left out, so the text starts with the account balance. A success
		// gives e.g. "850.00|05/12/2026|799.00|25/12/2026".
		StringBuilder toReturn = new StringBuilder();
		// Joins the fields with "|"; a null field appears as the text "null".
		toReturn.append(accountBalance).append("|").append(billIssueDate).append("|").append(invoiceAmount).append("|").append(paymentDueDate);
		return toReturn.toString();
	}
}
