/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.LinkedHashMap;
import java.util.Map;

/** The stored search tabs, by id. */
public class SearchCategoryDescriptorHome {
	private final Map<String, SearchCategoryDescriptor> stored = new LinkedHashMap<>();

	public synchronized SearchCategoryDescriptor findByCategoryID(String categoryID) throws DataBackendException {
		return stored.get(categoryID);
	}

	/** A new tab, stored by its store(). */
	public SearchCategoryDescriptor create(String categoryID) throws DataBackendException {
		return new SearchCategoryDescriptor(this, categoryID);
	}

	synchronized void store(SearchCategoryDescriptor d) {
		stored.put(d.getCategoryID(), d);
	}

	synchronized void delete(SearchCategoryDescriptor d) {
		stored.remove(d.getCategoryID());
	}
}
