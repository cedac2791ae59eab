/*
 * Entry point handed out by SearchFactoryImp: it keeps the adapter and the creation properties. It
 * produces SearchableImp objects bound to one collection. Every method relies on setAdapter having
 * been called first, as the factory does right after construction.
 */
package com.ibm.hrl.wp.siapi.generic.search;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.search.SearchService;
import com.ibm.siapi.search.Searchable;

import java.util.Properties;

public class SearchServiceImp implements SearchService
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * The id of a user name.
	 */
	public static final String USER_ID = "USER_ID";
	
	/**
	 * The id of a user password.
	 */
	public static final String USER_PASSWORD = "USER_PASSWORD";
    
	private SearchAdapter adapter;
	private Properties props;
	
	public SearchServiceImp(Properties properties)
	{
		this.props = properties;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.siapi.search.SearchService#getAvailableSearchables(com.ibm.siapi.common.ApplicationInfo)
	 */
	public Searchable[] getAvailableSearchables(ApplicationInfo applicationInfo)
	{
		// Passes itself to the adapter, so the adapter can tie the searchables it builds back to
		// this service.
		return adapter.getAvailableSearchables(this, applicationInfo);
	}

	/* (non-Javadoc)
	 * @see com.ibm.siapi.search.SearchService#getSearchable(com.ibm.siapi.common.ApplicationInfo, java.lang.String)
	 */
	public Searchable getSearchable(ApplicationInfo applicationInfo, String collectionID) throws SiapiException
	{
	    // The searchable is fully configured before connect is called. If connect throws, the
	    // exception propagates and the searchable is discarded. The adapter's connection state
	    // lives in the adapter, shared by every searchable from this service.
	    SearchableImp searchableImp = new SearchableImp();
	    
	    searchableImp.setAdapter(getAdapter());
	    searchableImp.setApplicationInfo(applicationInfo);
	    searchableImp.setCollectionID(collectionID);
	    
	    // connect to collection
	    adapter.connect(applicationInfo, collectionID);
	    
		return searchableImp;
	}

	/**
	 * @return Returns the adapter.
	 */
	public SearchAdapter getAdapter()
	{
		return this.adapter;
	}
	/**
	 * @param adapter The adapter to set.
	 */
	public void setAdapter(SearchAdapter adapter)
	{
		this.adapter = adapter;
	}

}
