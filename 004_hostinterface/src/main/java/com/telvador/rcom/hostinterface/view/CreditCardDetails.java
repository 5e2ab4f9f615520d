/*
 * Holds the four card fields that TransPaymentUsingCreditcard sends as CARD_TYPE, CARD_NUMBER,
 * CARD_CVV and CARD_EXPIRY_DATE params. Each stays null until set, and a null field is sent as a
 * param with a null value.
 */
package com.telvador.rcom.hostinterface.view;

/**
 * The card of a credit card payment.
 */
public class CreditCardDetails {
	private String cardCVV = null;
	private String cardExpiryDate = null;
	private String cardNumber = null;
	private String cardType = null;

	public String getCardCVV() {
		return cardCVV;
	}

	public void setCardCVV(String cardCVV) {
		this.cardCVV = cardCVV;
	}

	public String getCardExpiryDate() {
		return cardExpiryDate;
	}

	public void setCardExpiryDate(String cardExpiryDate) {
		this.cardExpiryDate = cardExpiryDate;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
}
