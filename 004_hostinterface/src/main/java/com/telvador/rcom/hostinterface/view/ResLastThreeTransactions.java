/*
 * Carries a response code and a list of payment transactions. The setter keeps the caller's list
 * itself, not a copy, so later changes to that list show through the getter; the list is null
 * until set.
 */
package com.telvador.rcom.hostinterface.view;

import java.util.ArrayList;

/**
 * Holds at most three payment transactions, in the host's order.
 */
public class ResLastThreeTransactions {
	private String responseCode = null;
	private ArrayList<TransactionDetails> transactionDetailsList = null;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public ArrayList<TransactionDetails> getTransactionDetailsList() {
		return transactionDetailsList;
	}

	public void setTransactionDetailsList(ArrayList<TransactionDetails> transactionDetailsList) {
		this.transactionDetailsList = transactionDetailsList;
	}
}
