/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.command.CommandException;

/** Puts a resource under access control, owned by the owner (else the user). */
public class CreateProtectedResourceCommand {
	private ObjectID resource;
	private ACPrincipal user;
	private ACPrincipal owner;

	public void setResource(ObjectID resource) {
		this.resource = resource;
	}

	public void setUser(ACPrincipal user) {
		this.user = user;
	}

	public void setOwner(ACPrincipal owner) {
		this.owner = owner;
	}

	public void execute() throws CommandException {
		if (resource == null || user == null) {
			throw new CommandException("resource and user must be set");
		}
		ACManager.getAccessControl().protect(resource, owner != null ? owner : user);
	}
}
