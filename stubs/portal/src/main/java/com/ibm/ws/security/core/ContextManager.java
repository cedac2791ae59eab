/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.ws.security.core;

import java.security.PrivilegedExceptionAction;

/** Runs actions as the system; in this stand-in there is one identity, so it just runs them. */
public class ContextManager {
	public Object runAsSystem(PrivilegedExceptionAction action) throws Exception {
		return action.run();
	}
}
