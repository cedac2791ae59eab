/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.services.identification;

public class DuplicateNameException extends Exception {
	public DuplicateNameException(String message) {
		super(message);
	}
}
