/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.services.credentialvault;

import java.security.Principal;

import javax.security.auth.Subject;

/** The credential vault: holds the application server's administrator. */
public class Vault {
	private static final Subject ADMIN = new Subject();

	static {
		ADMIN.getPrincipals().add((Principal) () -> "admin");
		ADMIN.setReadOnly();
	}

	public static Subject getWASAdminUser() {
		return ADMIN;
	}
}
