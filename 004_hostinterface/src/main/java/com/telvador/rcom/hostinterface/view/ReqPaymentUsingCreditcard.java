package com.telvador.rcom.hostinterface.view;

/**
 * Request holder for a payment by credit card: the amount, the payer's MDN, the MDN to recharge,
 * the one-time password, the recharge type and the card.
 */
public class ReqPaymentUsingCreditcard {
	/**
	 * The amount is text as given. It is not parsed or range-checked here.
	 */
	private String amount = null;
	private String MDN = null;
	/**
	 * Kept apart from MDN so the payer and the number recharged can differ. The tests set both to
	 * the same value.
	 */
	private String MDNToBeRecharged = null;
	private String OTP = null;
	private String rcType = null;
	private CreditCardDetails creditCardDetails = null;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getMDN() {
		return MDN;
	}

	public void setMDN(String mDN) {
		this.MDN = mDN;
	}

	public String getMDNToBeRecharged() {
		return MDNToBeRecharged;
	}

	public void setMDNToBeRecharged(String mDNToBeRecharged) {
		this.MDNToBeRecharged = mDNToBeRecharged;
	}

	public String getOTP() {
		return OTP;
	}

	public void setOTP(String oTP) {
		this.OTP = oTP;
	}

	public String getRcType() {
		return rcType;
	}

	public void setRcType(String rcType) {
		this.rcType = rcType;
	}

	public CreditCardDetails getCreditCardDetails() {
		return creditCardDetails;
	}

	/**
	 * The card is stored by reference, not copied, so later changes to that object show through
	 * this request.
	 */
	public void setCreditCardDetails(CreditCardDetails creditCardDetails) {
		this.creditCardDetails = creditCardDetails;
	}
}
