/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.datastore;

import java.util.HashMap;
import java.util.Map;

/** One in-memory home per home class: SearchSourceDescriptorHome, SearchCategoryDescriptorHome, PseCollectionDescriptorHome. */
public class ResourceHomeFactory {
	private static final Map<Class, Object> HOMES = new HashMap<>();

	public static synchronized Object getResourceHome(Class homeClass, Object context) {
		return HOMES.computeIfAbsent(homeClass, c -> {
			try {
				return c.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("no resource home " + c.getName(), e);
			}
		});
	}
}
