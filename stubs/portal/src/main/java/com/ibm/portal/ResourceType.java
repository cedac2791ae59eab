/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.portal;

import java.util.HashMap;
import java.util.Map;

/** A kind of portal resource; instances are unique, so they compare with ==. */
public final class ResourceType {
	private static final Map<String, ResourceType> BY_NAME = new HashMap<>();

	public static final ResourceType USER = new ResourceType("USER");
	public static final ResourceType PSE_SOURCE = new ResourceType("PSE_SOURCE");

	private final String name;

	private ResourceType(String name) {
		this.name = name;
		BY_NAME.put(name, this);
	}

	/** The type of this name, or null. */
	public static ResourceType forName(String name) {
		return BY_NAME.get(name);
	}

	public String toString() {
		return name;
	}
}
