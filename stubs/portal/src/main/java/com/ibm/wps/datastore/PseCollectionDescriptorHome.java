/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

/** The registry of search collections per engine host (its IIOP URL, SOAP URL or "localhost"). */
public class PseCollectionDescriptorHome {
	private final List<PseCollectionDescriptor> stored = new ArrayList<>();

	public synchronized PseCollectionDescriptor create(String hostName, String collectionName) throws DataBackendException {
		PseCollectionDescriptor d = new PseCollectionDescriptor(hostName, collectionName);
		stored.add(d);
		return d;
	}

	public synchronized List findByHostName(String hostName) throws DataBackendException {
		List<PseCollectionDescriptor> found = new ArrayList<>();
		for (PseCollectionDescriptor d : stored) {
			if (d.getHostName().equals(hostName)) {
				found.add(d);
			}
		}
		return found;
	}
}
