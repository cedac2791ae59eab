/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.datastore;

/** A search collection (index) served by an engine host. */
public class PseCollectionDescriptor {
	private final String hostName;
	private final String collectionName;

	PseCollectionDescriptor(String hostName, String collectionName) {
		this.hostName = hostName;
		this.collectionName = collectionName;
	}

	public String getHostName() {
		return hostName;
	}

	public String getCollectionName() {
		return collectionName;
	}
}
