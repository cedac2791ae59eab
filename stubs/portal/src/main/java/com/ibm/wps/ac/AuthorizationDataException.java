/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.ac;

public class AuthorizationDataException extends Exception {
	public AuthorizationDataException(String message) {
		super(message);
	}
}
