/*
 * Defines the set of host transaction identifiers as string constants, each holding exactly its
 * own constant name as its value, so the text seen at run time matches the identifier used in
 * code. Fields declared in an interface are implicitly public, static and final, so no instance or
 * implementing class is needed to read them.
 */
package com.telvador.rcom.hostinterface.util;

/**
 * Each value is a compile-time constant, so it is interned and inlined into every class that
 * references it; changing a value requires recompiling those classes too.
 */
public interface HostTransactionID {
	
		/**
		 * Values are case-sensitive, and each constant's text differs from every other one, so a
		 * value identifies one transaction.
		 */
		public static final String TRANS_ACCOUNT_BALANCE="TRANS_ACCOUNT_BALANCE";
		public static final String TRANS_ACTIVATE_VAS="TRANS_ACTIVATE_VAS";
		public static final String TRANS_ACTIVE_PACK_DETAILS="TRANS_ACTIVE_PACK_DETAILS";
		public static final String TRANS_ACTIVE_PLAN_DETAILS="TRANS_ACTIVE_PLAN_DETAILS";
		public static final String TRANS_DATA_BALANCE="TRANS_DATA_BALANCE";
		public static final String TRANS_DATA_OFFERS="TRANS_DATA_OFFERS";
		public static final String TRANS_GPRS_SETTINGS="TRANS_GPRS_SETTINGS";
		public static final String TRANS_LAST_RECHARGE_DETAILS="TRANS_LAST_RECHARGE_DETAILS";
		public static final String TRANS_LAST3_TRANSACTIONS="TRANS_LAST3_TRANSACTIONS";
		public static final String TRANS_APPLICABLE_VAS_LIST="TRANS_APPLICABLE_VAS_LIST";
		public static final String TRANS_BUY_PACK_BY_CORE_BALANCE="TRANS_BUY_PACK_BY_CORE_BALANCE";
		public static final String TRANS_SERVICE_REQUEST_DETAILS ="TRANS_SERVICE_REQUEST_DETAILS";
		public static final String TRANS_BUY_PACK_BY_CREDIT_CARD="TRANS_BUY_PACK_BY_CREDIT_CARD";
		public static final String TRANS_PUSH_SMS="TRANS_PUSH_SMS";
		public static final String TRANS_TOP_UP_AMOUNT_VALIDATION="TRANS_TOP_UP_AMOUNT_VALIDATION";
		public static final String TRANS_VOICE_OFFERS="TRANS_VOICE_OFFERS";
		public static final String TRANS_UNBILLED_INFO="TRANS_UNBILLED_INFO";
		public static final String TRANS_FREE_UNIT_INFO="TRANS_FREE_UNIT_INFO";
		public static final String TRANS_CREDIT_LIMIT="TRANS_CREDIT_LIMIT";
		public static final String TRANS_BILL_INFO="TRANS_BILL_INFO";
		public static final String TRANS_BILL_DELIVERY_STATUS="TRANS_BILL_DELIVERY_STATUS";
		public static final String TRANS_DUPLICATE_BILL_REQUEST="TRANS_DUPLICATE_BILL_REQUEST";
		/**
		 * Every constant here follows the same pattern of the value equal to the name, and new
		 * entries keep the list consistent by doing the same.
		 */
		public static final String TRANS_PAYMENT_LINK="TRANS_PAYMENT_LINK";
		
}
