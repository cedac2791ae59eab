/*
 * Wraps the portal's search source descriptor home so that lookups return only descriptors the
 * given principal may see. Category lookups go through filterDescriptorsList, which tries a batch
 * path first. prepareBatchFiltering groups the descriptors by security reference ID, and if they
 * all share one resource type, a single filterResources call with the USER action set decides
 * which groups survive. Otherwise each descriptor is checked on its own for VIEW permission, the
 * same check that exists and find apply to a single descriptor looked up by category and GUID.
 */
package com.ibm.hrl.wp.indexcatalog;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.SearchCategoryDescriptor;
import com.ibm.wps.datastore.SearchSourceDescriptor;
import com.ibm.wps.datastore.SearchSourceDescriptorHome;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SecureSearchSourceDescriptorHomeImp implements
		SecureSearchSourceDescriptorHome {
	
	/**
	 * Underlying home, obtained once in the constructor; every read and create delegates to it.
	 */
	SearchSourceDescriptorHome ssdh = null;

	public SecureSearchSourceDescriptorHomeImp() throws IOException {

		
	ssdh = (SearchSourceDescriptorHome) ResourceHomeFactory.getResourceHome(SearchSourceDescriptorHome.class, null);
	}
	
	public SearchSourceDescriptor create(ACPrincipal as, SearchCategoryDescriptor scd, String guid) throws DataBackendException {
		return ssdh.create(scd, guid);
	}

	public List findByCategory(ACPrincipal as, SearchCategoryDescriptor scd) throws DataBackendException, AuthorizationDataException {
		return filterDescriptorsList(as, scd, ssdh.findByCategory(scd));
	}

	private List filterDescriptorsList(ACPrincipal as, SearchCategoryDescriptor scd, List descriptors) throws AuthorizationDataException {
		// Both are filled by prepareBatchFiltering as out-parameters: the map groups descriptors
		// under their shared security reference ID, and the list holds each distinct ID once.
		List SecurityReferenceIDsList = new ArrayList(descriptors.size());
		Map SecurityReferenceIDsMap=new HashMap(descriptors.size());
		ResourceType type = prepareBatchFiltering (descriptors, SecurityReferenceIDsList, SecurityReferenceIDsMap);
		// batch filtering only works when all descriptors share one resource type
		if(type != null)
			return batchFilterDescriptorsList(as, type, SecurityReferenceIDsList, SecurityReferenceIDsMap);
		return defaultFilterDescriptorsList(as, scd, descriptors);
	}
	
	/**
	 * Each ID in the filtered collection is expanded back into all descriptors that share it, so
	 * the order follows the filtered collection, not the input. Example: A and B share ID x and C
	 * has y; if only x passes, the result is [A, B].
	 */
	private List batchFilterDescriptorsList(ACPrincipal as, ResourceType type, List SecurityReferenceIDsList, Map SecurityReferenceIDsMap) throws AuthorizationDataException {
		AccessControl ac = ACManager.getAccessControl();
		Collection filteredList = ac.filterResources(as, type, SecurityReferenceIDsList, ActionSet.USER);
		List returned = new ArrayList (SecurityReferenceIDsList.size());
		Iterator secRefIDsIterator = filteredList.iterator();
		while (secRefIDsIterator.hasNext()) {
			returned.addAll((List) SecurityReferenceIDsMap.get(secRefIDsIterator.next()));
		}
		return returned;
	}
	
	// Groups descriptors by security reference ID; returns null if their resource types differ
	private ResourceType prepareBatchFiltering(List descriptors, List SecurityReferenceIDsList, Map SecurityReferenceIDsMap ) {
		// The first descriptor sets the type, and later types are compared by reference. An empty
		// input leaves the type null, so the caller takes the per-descriptor path, which returns
		// an empty list.
		ResourceType commonType = null;
		Iterator descIterator = descriptors.iterator();
		SearchSourceDescriptor ssd = null;
		while (descIterator.hasNext()) {
			ssd = (SearchSourceDescriptor) descIterator.next();
			ObjectID securityRefID = ssd.getSecurityReferenceID();			
			if(commonType == null)
				commonType = securityRefID.getResourceType();
			else if(commonType != securityRefID.getResourceType())
				return null;			
			List smallDescriptorsList = null;
			if( (smallDescriptorsList =(List) SecurityReferenceIDsMap.get(securityRefID)) != null)
				smallDescriptorsList.add(ssd);
			else {
				smallDescriptorsList = new ArrayList ();
				smallDescriptorsList.add(ssd);
				SecurityReferenceIDsMap.put(securityRefID, smallDescriptorsList);
			}
		}
		// Keys are copied only after grouping, so each ID appears once; HashMap gives them no
		// defined order.
		SecurityReferenceIDsList.addAll(SecurityReferenceIDsMap.keySet());
		return commonType;
	}
	
	/**
	 * Fallback used when resource types differ: it makes one VIEW check per descriptor and keeps
	 * the input order.
	 */
	private List defaultFilterDescriptorsList(ACPrincipal as, SearchCategoryDescriptor scd, List descriptors) throws AuthorizationDataException {
		List returned = new ArrayList (descriptors.size());
		Iterator iterator = descriptors.iterator();
		while (iterator.hasNext()) {
			SearchSourceDescriptor ssd = (SearchSourceDescriptor) iterator.next();
			if(hasPermission(as, ssd))
				returned.add(ssd);
		}		
		return returned;
	}

	
	/**
	 * Shared by exists, find and the fallback filter, so all of them apply the same VIEW rule on
	 * the descriptor's security reference ID.
	 */
	private boolean hasPermission(ACPrincipal as, SearchSourceDescriptor ssd) throws AuthorizationDataException {
		AccessControl ac = ACManager.getAccessControl();
		Permission permission = ac.createPermission(Action.VIEW, ssd.getSecurityReferenceID());
		return ac.hasPermission(as, permission);
	}
	
	
	/**
	 * A missing descriptor and one the principal may not view both yield false, so callers cannot
	 * tell them apart.
	 */
	public boolean exists(ACPrincipal as, SearchCategoryDescriptor scd,
			String guid) throws DataBackendException, AuthorizationDataException {
		SearchSourceDescriptor ssd = ssdh.findByCategoryAndGUID(scd, guid);
		if(ssd == null)
			return false;
		if(hasPermission(as, ssd))
			return true;
		return false;
	}	


	/**
	 * As in exists, returns null both when the descriptor is absent and when viewing is denied.
	 */
	public SearchSourceDescriptor find(ACPrincipal as,
			SearchCategoryDescriptor scd, String guid)
			throws DataBackendException, AuthorizationDataException {
		SearchSourceDescriptor ssd = ssdh.findByCategoryAndGUID(scd, guid);
		if(ssd == null)
			return null;
		if(hasPermission(as, ssd))
			return ssd;
		return null;
	}

	/**
	 * Runs the full filtered lookup and then counts, so it costs as much as findByCategory.
	 */
	public boolean hasSearchSourceDescriptors(ACPrincipal as,
			SearchCategoryDescriptor scd) throws DataBackendException,
			AuthorizationDataException {
		return findByCategory(as, scd).size() > 0;
	}
	
}
