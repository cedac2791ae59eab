/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.command.CommandException;

/** Takes a resource out of access control. */
public class DeleteProtectedResourceCommand {
	private ObjectID resource;
	private ACPrincipal user;

	public void setResource(ObjectID resource) {
		this.resource = resource;
	}

	public void setUser(ACPrincipal user) {
		this.user = user;
	}

	public void execute() throws CommandException {
		if (resource == null || user == null) {
			throw new CommandException("resource and user must be set");
		}
		ACManager.getAccessControl().unprotect(resource);
	}
}
