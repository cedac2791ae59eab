/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.util;

public class ConcurrentModificationException extends Exception {
	public ConcurrentModificationException(String message) {
		super(message);
	}
}
