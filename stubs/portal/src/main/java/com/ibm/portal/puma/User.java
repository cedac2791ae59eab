/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.portal.puma;

/** A portal user, known by its user id. */
public class User {
	private final String uid;

	public User(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}

	public String toString() {
		return uid;
	}
}
