/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.services.identification;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.DataBackendException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** Creates object ids and binds unique names to them, in memory. */
public class Identification {
	private final AtomicLong next = new AtomicLong(1000);
	private final Map<String, ObjectID> byName = new HashMap<>();

	public ObjectID createObjectID(ResourceType type) throws DataBackendException {
		return new ObjectID(type, next.getAndIncrement());
	}

	/** Binds name to id, or with a null name removes the names bound to id. */
	public synchronized void setUniqueName(ObjectID id, String name) throws DuplicateNameException, DataBackendException {
		if (name == null) {
			byName.values().removeIf(id::equals);
			return;
		}
		ObjectID bound = byName.get(name);
		if (bound != null && !bound.equals(id)) {
			throw new DuplicateNameException("unique name " + name + " is already bound to " + bound);
		}
		byName.put(name, id);
	}

	public synchronized ObjectID resolveUniqueName(String name) {
		return byName.get(name);
	}
}
