/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.ac;

import java.util.Arrays;
import java.util.List;

/** Permissions that are all needed. */
public class PermissionCollection {
	private final List<Permission> permissions;

	public PermissionCollection(Permission... permissions) {
		this.permissions = Arrays.asList(permissions);
	}

	public List<Permission> getPermissions() {
		return permissions;
	}

	public String toString() {
		return permissions.toString();
	}
}
