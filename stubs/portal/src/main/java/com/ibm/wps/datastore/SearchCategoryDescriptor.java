/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.datastore;

import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** A search tab: its id and a title and description per locale. */
public class SearchCategoryDescriptor {
	private final SearchCategoryDescriptorHome home;
	private final String categoryID;
	private final Map<Locale, String[]> locales = new HashMap<>();

	SearchCategoryDescriptor(SearchCategoryDescriptorHome home, String categoryID) {
		this.home = home;
		this.categoryID = categoryID;
	}

	public String getCategoryID() {
		return categoryID;
	}

	public void addLocale(Locale locale, String title, String description) {
		locales.put(locale, new String[] {title, description});
	}

	public String getTitle(Locale locale) {
		String[] t = locales.get(locale);
		return t == null ? null : t[0];
	}

	public void store() throws DataBackendException, ConcurrentModificationException {
		home.store(this);
	}

	public void delete() throws DataBackendException, ConcurrentModificationException {
		home.delete(this);
	}
}
