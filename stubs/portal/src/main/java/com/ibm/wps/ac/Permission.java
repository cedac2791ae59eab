/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.ac;

import com.ibm.portal.ObjectID;

/** The right to one action on one resource (a null resource: on the portal itself, for CREATE). */
public class Permission {
	private final Action action;
	private final ObjectID resource;

	public Permission(Action action, ObjectID resource) {
		this.action = action;
		this.resource = resource;
	}

	public Action getAction() {
		return action;
	}

	public ObjectID getResource() {
		return resource;
	}

	public String toString() {
		return action + " on " + (resource == null ? "portal" : resource.toString());
	}
}
