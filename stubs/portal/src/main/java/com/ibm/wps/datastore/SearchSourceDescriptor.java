/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.HashMap;
import java.util.Map;

/** A search source (index) of a search tab: its guid, the id protecting it, the adapter that reaches it and that adapter's parameters. */
public class SearchSourceDescriptor {
	private final SearchSourceDescriptorHome home;
	private final SearchCategoryDescriptor category;
	private final String guid;
	private ObjectID securityReferenceID;
	private String implementationName;
	private final Map<String, String> specialParameters = new HashMap<>();

	SearchSourceDescriptor(SearchSourceDescriptorHome home, SearchCategoryDescriptor category, String guid) {
		this.home = home;
		this.category = category;
		this.guid = guid;
	}

	public SearchCategoryDescriptor getCategory() {
		return category;
	}

	public String getGUID() {
		return guid;
	}

	public ObjectID getSecurityReferenceID() {
		return securityReferenceID;
	}

	public void setSecurityReferenceID(ObjectID id) {
		securityReferenceID = id;
	}

	public String getImplementationName() {
		return implementationName;
	}

	public void setImplementationName(String name) {
		implementationName = name;
	}

	public Map<String, String> getSpecialParameters() {
		return specialParameters;
	}

	public void setSpecialParameter(String key, String value) {
		specialParameters.put(key, value);
	}

	public void store() throws DataBackendException, ConcurrentModificationException {
		home.store(this);
	}

	public void delete() throws DataBackendException, ConcurrentModificationException {
		home.delete(this);
	}
}
