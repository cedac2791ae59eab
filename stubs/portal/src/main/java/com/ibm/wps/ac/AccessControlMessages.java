/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.ac;

public class AccessControlMessages {
	/** Arguments: user name, user id, operation, permissions. */
	public static final String NOT_ALLOWED_ERROR_4 = "User {0} ({1}) is not allowed to {2}: {3}";
}
