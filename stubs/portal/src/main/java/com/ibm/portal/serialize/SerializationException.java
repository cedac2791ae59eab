/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.portal.serialize;

public class SerializationException extends Exception {
	public SerializationException(String message) {
		super(message);
	}
}
