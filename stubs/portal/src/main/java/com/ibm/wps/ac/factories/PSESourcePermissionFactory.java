/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;

/** The permissions needed for each action on a search source (index). */
public class PSESourcePermissionFactory {

	public PermissionCollection getCreatePSESourcePermissions() {
		return new PermissionCollection(new Permission(Action.CREATE, null));
	}

	public PermissionCollection getDeletePSESourcePermissions(ObjectID id) {
		return new PermissionCollection(new Permission(Action.DELETE, id));
	}

	public PermissionCollection getEditPSESourcePermissions(ObjectID id) {
		return new PermissionCollection(new Permission(Action.EDIT, id));
	}

	public PermissionCollection getUsePSESourcePermissions(ObjectID id) {
		return new PermissionCollection(new Permission(Action.USE, id));
	}

	public PermissionCollection getViewPSESourcePermissions(ObjectID id) {
		return new PermissionCollection(new Permission(Action.VIEW, id));
	}
}
