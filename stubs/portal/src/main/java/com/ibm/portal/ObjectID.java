/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.portal;

import com.ibm.portal.serialize.SerializationException;

import java.io.Serializable;

/** The identity of a portal resource; its string form is TYPE_number, read back by Deserializer. */
public final class ObjectID implements Serializable {
	private final ResourceType resourceType;
	private final long number;

	public ObjectID(ResourceType resourceType, long number) {
		this.resourceType = resourceType;
		this.number = number;
	}

	public ResourceType getResourceType() {
		return resourceType;
	}

	public boolean equals(Object o) {
		return o instanceof ObjectID && ((ObjectID) o).resourceType == resourceType && ((ObjectID) o).number == number;
	}

	public int hashCode() {
		return resourceType.hashCode() * 31 + Long.hashCode(number);
	}

	public String toString() {
		return resourceType + "_" + number;
	}

	/** Reads an ObjectID from its string form. */
	public interface Deserializer {
		ObjectID readObjectID() throws SerializationException;
	}
}
