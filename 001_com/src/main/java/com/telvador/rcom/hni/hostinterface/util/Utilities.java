package com.telvador.rcom.hni.hostinterface.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.apache.log4j.Logger;

/**
 * Helpers that every host transaction uses: its request id, its time stamps and the logging of an
 * exception.
 */
public class Utilities {

	/**
	 * Returns a new id on each call.
	 */
	public static String generateUniqueID() {
		// A random 36-character UUID. The transactions append the session id to it.
		return UUID.randomUUID().toString();
	}

	/**
	 * Returns the time now in the given SimpleDateFormat pattern.
	 */
	public static String getTimeStamp(Logger logger, String pattern) {
		// A new formatter is made on each call because SimpleDateFormat instances must not be
		// shared between threads. A null pattern throws.
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/**
	 * Logs the exception's stack trace as an error, behind the request id.
	 */
	public static void printStackTrace(Logger logger, String uniqueId, Exception exception) {
		StringWriter trace = new StringWriter();
		exception.printStackTrace(new PrintWriter(trace));
		logger.error(uniqueId + "|" + trace);
	}
}
