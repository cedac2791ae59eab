/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.util;

public class DataBackendException extends Exception {
	public DataBackendException(String message) {
		super(message);
	}
}
