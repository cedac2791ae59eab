/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.ac;

import com.ibm.portal.ObjectID;

/** A user as access control knows it. */
public class ACPrincipal {
	private final String name;
	private final ObjectID objectID;

	public ACPrincipal(String name, ObjectID objectID) {
		this.name = name;
		this.objectID = objectID;
	}

	public String getName() {
		return name;
	}

	public ObjectID getObjectID() {
		return objectID;
	}

	public boolean equals(Object o) {
		return o instanceof ACPrincipal && ((ACPrincipal) o).objectID.equals(objectID);
	}

	public int hashCode() {
		return objectID.hashCode();
	}

	public String toString() {
		return name + " (" + objectID + ")";
	}
}
