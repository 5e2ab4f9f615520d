/*
 * Declares string keys, each holding exactly its own field name, so any key can be compared,
 * logged or passed on as plain text without a lookup table.
 */
package com.telvador.rcom.hni.hostinterface.util;

/**
 * Holds no methods; fields in an interface are implicitly public, static and final, so the
 * explicit modifiers change nothing, and any implementing class can use these names unqualified.
 */
public interface HostTransactionID {

	/**
	 * Every value matches its field name and is distinct from every other, so equals comparisons
	 * between keys stay unambiguous; a new key should follow both rules.
	 */
	public static final String	TRANS_ACCOUNT_BALANCE	= "TRANS_ACCOUNT_BALANCE";
	public static final String	TRANS_ACTIVATE_VAS	= "TRANS_ACTIVATE_VAS";	 
	public static final String	TRANS_ACTIVE_PACK_DETAILS	= "TRANS_ACTIVE_PACK_DETAILS";	 
	public static final String	TRANS_ACTIVE_PLAN_DETAILS	= "TRANS_ACTIVE_PLAN_DETAILS";	 
	public static final String	TRANS_DATA_BALANCE	= "TRANS_DATA_BALANCE";	 
	public static final String	TRANS_DATA_OFFERS	= "TRANS_DATA_OFFERS";	 
	public static final String	TRANS_GPRS_SETTINGS	= "TRANS_GPRS_SETTINGS";	 
	public static final String	TRANS_LAST_RECHARGE_DETAILS	= "TRANS_LAST_RECHARGE_DETAILS";	 
	public static final String	TRANS_LAST3_TRANSACTIONS	= "TRANS_LAST3_TRANSACTIONS";
	public static final String	TRANS_APPLICABLE_VAS_LIST	= "TRANS_APPLICABLE_VAS_LIST";
	public static final String	TRANS_BUY_PACK_BY_CORE_BALANCE	= "TRANS_BUY_PACK_BY_CORE_BALANCE";
	public static final String	TRANS_SERVICE_REQUEST_DETAILS	= "TRANS_SERVICE_REQUEST_DETAILS";
	public static final String	TRANS_BUY_PACK_BY_CREDIT_CARD	= "TRANS_BUY_PACK_BY_CREDIT_CARD";
	public static final String	TRANS_PUSH_SMS	= "TRANS_PUSH_SMS";
	public static final String	TRANS_TOP_UP_AMOUNT_VALIDATION	= "TRANS_TOP_UP_AMOUNT_VALIDATION";
	
	public static final String	TRANS_VOICE_OFFERS	= "TRANS_VOICE_OFFERS";
	public static final String	TRANS_BILL_INFO	= "TRANS_BILL_INFO";
	public static final String	TRANS_CREDIT_LIMIT	= "TRANS_CREDIT_LIMIT";
	public static final String	TRANS_DNC_REGISTRATION	= "TRANS_DNC_REGISTRATION";
	public static final String	TRANS_DNC_DE_REGISTRATION	= "TRANS_DNC_DE_REGISTRATION";
	public static final String	TRANS_FREE_UNIT_INFO	= "TRANS_FREE_UNIT_INFO";
	
	public static final String	TRANS_ITEMISED_BILL_ACTIVATION	= "TRANS_ITEMISED_BILL_ACTIVATION";
	public static final String	TRANS_UNBILLED_INFO	= "TRANS_UNBILLED_INFO";
	public static final String	TRANS_BILL_DELIVERY_STATUS	= "TRANS_BILL_DELIVERY_STATUS";
	public static final String	TRANS_DUPLICATE_BILL_REQUEST	= "TRANS_DUPLICATE_BILL_REQUEST";
	public static final String	TRANS_PAYMENT_LINK	= "TRANS_PAYMENT_LINK";
	/**
	 * Being static final Strings set from literals, these are compile-time constants that get
	 * inlined into classes that reference them, so changing a value means recompiling those
	 * classes too.
	 */
	public static final String TRANS_ILD_ACTIVATION = "TRANS_ILD_ACTIVATION";
	public static final String TRANS_STORE_PTP = "TRANS_STORE_PTP";
	

}
