/*
 * Declares permission-aware operations on search source descriptors within a search category. Each
 * call takes the principal it acts for and the category, and the single-descriptor calls also take
 * a GUID.
 */
package com.ibm.hrl.wp.indexcatalog;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.SearchCategoryDescriptor;
import com.ibm.wps.datastore.SearchSourceDescriptor;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface SecureSearchSourceDescriptorHome {

	public SearchSourceDescriptor create(ACPrincipal as,
			SearchCategoryDescriptor scd, String guid)
			throws DataBackendException;

	/**
	 * Returns the category's descriptors as an untyped List; callers cast each element themselves.
	 */
	public List findByCategory(ACPrincipal as, SearchCategoryDescriptor scd)
			throws DataBackendException, AuthorizationDataException;

	public boolean hasSearchSourceDescriptors(ACPrincipal as,
			SearchCategoryDescriptor scd) throws DataBackendException,
			AuthorizationDataException;

	/**
	 * exists and find both identify one descriptor by the pair of category and GUID.
	 */
	public boolean exists(ACPrincipal as, SearchCategoryDescriptor scd,
			String guid) throws DataBackendException, AuthorizationDataException;

	public SearchSourceDescriptor find(ACPrincipal as,
			SearchCategoryDescriptor scd, String guid)
			throws DataBackendException, AuthorizationDataException;

}
