/*
 * Groups the transaction names used by the host interface as string constants, each holding its
 * own name as its value.
 */
package com.telvador.rcom.Data.hostinterface.util;

public interface HostTransactionID {
	public static String TRANS_SERVICE_REQUEST_DETAILS = "TRANS_SERVICE_REQUEST_DETAILS";
	public static String TRANS_PUSH_SMS = "TRANS_PUSH_SMS";
	public static String TRANS_TVP_STATUS_REQUEST = "TRANS_TVP_STATUS_REQUEST";
	public static String TRANS_TVP_UPDATE_STATUS_REQUEST = "TRANS_TVP_UPDATE_STATUS_REQUEST";
}
