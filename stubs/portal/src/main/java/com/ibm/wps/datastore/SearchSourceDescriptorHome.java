/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

/** The stored search sources, in the order stored. */
public class SearchSourceDescriptorHome {
	private final List<SearchSourceDescriptor> stored = new ArrayList<>();

	/** A new source of the tab, stored by its store(). */
	public SearchSourceDescriptor create(SearchCategoryDescriptor category, String guid) throws DataBackendException {
		return new SearchSourceDescriptor(this, category, guid);
	}

	public boolean existCategoryAndGUID(SearchCategoryDescriptor category, String guid) throws DataBackendException {
		return findByCategoryAndGUID(category, guid) != null;
	}

	public synchronized SearchSourceDescriptor findByCategoryAndGUID(SearchCategoryDescriptor category, String guid) throws DataBackendException {
		for (SearchSourceDescriptor d : stored) {
			if (d.getCategory().getCategoryID().equals(category.getCategoryID()) && d.getGUID().equals(guid)) {
				return d;
			}
		}
		return null;
	}

	public synchronized List findByCategory(SearchCategoryDescriptor category) throws DataBackendException {
		List<SearchSourceDescriptor> found = new ArrayList<>();
		for (SearchSourceDescriptor d : stored) {
			if (d.getCategory().getCategoryID().equals(category.getCategoryID())) {
				found.add(d);
			}
		}
		return found;
	}

	synchronized void store(SearchSourceDescriptor d) {
		if (!stored.contains(d)) {
			stored.add(d);
		}
	}

	synchronized void delete(SearchSourceDescriptor d) {
		stored.remove(d);
	}
}
