/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.ac;

import com.ibm.wps.services.ac.AccessControl;

public class ACManager {
	private static final AccessControl ACCESS_CONTROL = new AccessControl();

	/** The portal's access control; always on in this stand-in. */
	public static AccessControl getAccessControl() {
		return ACCESS_CONTROL;
	}
}
