/*
 * Abstract base for a search engine binding: a concrete subclass implements the SearchAdapter
 * methods, and this class supplies the SearchFactory side on top of QueryFactoryImp.
 * getSearchService builds a SearchServiceImp and gives it a new, initialised instance of the
 * runtime subclass as its adapter. createQuery only wraps the text in a QueryImp.
 */
package com.ibm.hrl.wp.siapi.generic.search;

import com.ibm.hrl.wp.siapi.generic.query.QueryFactoryImp;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.SearchFactory;
import com.ibm.siapi.search.SearchService;

import java.util.Properties;

public abstract class SearchFactoryImp extends QueryFactoryImp implements SearchFactory, SearchAdapter
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	/* (non-Javadoc)
	 * @see com.ibm.siapi.search.SearchFactory#createQuery(java.lang.String)
	 */
	public Query createQuery(String queryString) throws SiapiException
	{
	    QueryImp queryImp = new QueryImp();

	    queryImp.setText(queryString);
	    
		return queryImp;
	}

	/* (non-Javadoc)
	 * @see com.ibm.siapi.search.SearchFactory#getSearchService(java.util.Properties)
	 */
	public SearchService getSearchService(Properties properties) throws SiapiException
	{
	    SearchServiceImp searchServiceImp = new SearchServiceImp(properties);

	    try
        {
            // The reflective call needs the concrete subclass to have an accessible no-argument
            // constructor. Both ways that can fail are rethrown as SiapiException(1, 1, e). Each
            // service gets its own adapter instance, not this factory object.
            SearchAdapter adapter = (SearchAdapter) getClass().newInstance();
            // If init throws, the exception propagates and no service is returned.
            adapter.init(properties);
            
            searchServiceImp.setAdapter(adapter);
        }
        catch (InstantiationException e)
        {
            throw new SiapiException(1, 1, e);
        }
        catch (IllegalAccessException e)
        {
            throw new SiapiException(1, 1, e);
        }
        
		return searchServiceImp;
	}

}
