/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.ac;

import java.text.MessageFormat;

public class NotAllowedException extends Exception {
	public NotAllowedException(Object message, Object[] args) {
		super(MessageFormat.format(String.valueOf(message), args));
	}
}
