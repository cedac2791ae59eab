/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.ws.security.core;

public class ContextManagerFactory {
	private static final ContextManager INSTANCE = new ContextManager();

	public static ContextManager getInstance() {
		return INSTANCE;
	}
}
