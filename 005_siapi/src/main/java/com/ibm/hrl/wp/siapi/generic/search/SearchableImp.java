/*
 * Search view of one collection: it combines the adapter, application info, collection id and an
 * optional property map, and forwards each operation to the adapter with them. search turns the
 * caller's query into a ProgrammaticQueryImp. It then has the adapter create an engine query
 * object, lets the programmatic query write itself into it, runs the adapter's search, and wraps
 * the raw outcome in a ResultSetImp. count follows the same path without the conversion step.
 * setAdapter, setApplicationInfo and setCollectionID must be called before use;
 * SearchServiceImp.getSearchable does so.
 */
package com.ibm.hrl.wp.siapi.generic.search;

import com.ibm.hrl.wp.siapi.generic.common.CollectionInfoImp;
import com.ibm.hrl.wp.siapi.generic.query.ProgrammaticQueryImp;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.common.CollectionInfo;
import com.ibm.siapi.search.FieldInfo;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.ResultSet;
import com.ibm.siapi.search.Searchable;
import com.ibm.siapi.search.SpellCorrection;

import java.util.Properties;

public class SearchableImp implements Searchable
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    private String collectionID;
    private SearchAdapter adapter = null;
    private ApplicationInfo info = null;
    private java.util.Properties properties;

	/* (non-Javadoc)
	 * @see com.ibm.siapi.search.Searchable#search(com.ibm.siapi.search.Query)
	 */
	public ResultSet search(Query query) throws SiapiException
	{
	    // The converter is built around this searchable's adapter. The extracted programmatic
	    // query replaces the caller's query in every following call.
	    ProgrammaticQueryExtractor converter = new ProgrammaticQueryExtractor(adapter);
	    ProgrammaticQueryImp programmaticQuery = converter.extractProgrammaticQuery(query);
	    
	    // init query object
	    Object translatedQuery = adapter.createQueryObject(info, programmaticQuery);
	    
	    // fill query object
	    programmaticQuery.translate(adapter, info, programmaticQuery, translatedQuery);
	    
	    // search
	    Object translatedResultSet = adapter.search(this.info, this.collectionID, this.properties, programmaticQuery, translatedQuery);
	    
	    // fill result set
	    ResultSetImp resultSetImp = new ResultSetImp();
	    // Translation reads every count, flag, result, predefined result and spell correction from
	    // the raw result set before returning.
	    resultSetImp.translate(adapter, info, collectionID, programmaticQuery, translatedQuery, translatedResultSet);
	    
		return resultSetImp;
	}

    /* (non-Javadoc)
     * @see com.ibm.siapi.search.Searchable#count(com.ibm.siapi.search.Query)
     */
    public int count(Query aQuery) throws SiapiException
    {
    	// Only QueryImp instances are accepted; any other Query type throws ClassCastException.
    	// Queries from SearchFactoryImp.createQuery qualify.
    	QueryImp query = (QueryImp)aQuery;
	    // init query object
	    Object translatedQuery = adapter.createQueryObject(info, query);
	    
	    // fill query object
	    query.translate(adapter, info, query, translatedQuery);
	    // search
	    Object translatedResultSet = adapter.search(info, collectionID, properties, query, translatedQuery);
	    
	    // fill result set
	    ResultSetImp resultSetImp = new ResultSetImp();
	    resultSetImp.translate(adapter, info, collectionID, query, translatedQuery, translatedResultSet);
	    
	    // The whole result set is translated, including every result, but only the available count
	    // is returned.
	    return resultSetImp.getAvailableNumberOfResults();
    }

    
    /* (non-Javadoc)
     * @see com.ibm.siapi.search.Searchable#getDefaultLanguage()
     */
    public String getDefaultLanguage()
    {
        return this.adapter.getCollectionDefaultLanguage(info, this.collectionID);
    }

    /* (non-Javadoc)
     * @see com.ibm.siapi.search.Searchable#getAvailableAttributeValues(int)
     */
    public String[] getAvailableAttributeValues(int attributeId)
    {
        return adapter.getAvailableAttributeValues(attributeId);
    }

    
    /* (non-Javadoc)
     * @see com.ibm.siapi.search.Searchable#getAvailableFields()
     */
    public FieldInfo[] getAvailableFields()
    {
        return adapter.getAvailableFields(info, collectionID, properties);
    }

    /**
     * @param key
     * @param value
     */
    public void setProperty(String key, String value) throws SiapiException
    {
        // nothing else creates the properties, so create them on first use
        if (properties == null)
        {
            // Properties stay null until the first setProperty. Adapter calls made before that
            // receive null properties.
            properties = new Properties();
        }
        properties.setProperty(key, value);
    }


    /**
     * @param key
     * @return
     */
    public String getProperty(String key)
    {
        // The null check lets lookups before any setProperty return null instead of throwing.
        if (properties == null)
        {
            return null;
        }
        return properties.getProperty(key);
    }
    
    
	/**
	 * @return
	 */
	public Properties getProperties()
	{
		// Returns null before the first setProperty. Otherwise it returns the live map, so changes
		// to it affect later adapter calls.
		return this.properties;
	}

	/* (non-Javadoc)
	 * @see com.ibm.siapi.search.Searchable#getCollectionInfo()
	 */
	public CollectionInfo getCollectionInfo()
	{
		// properties may still be null here; the adapter receives it as is.
		String label = adapter.getCollectionLabel(info, collectionID, properties);
		
	    CollectionInfoImp collectionInfoImp = new CollectionInfoImp();

	    collectionInfoImp.setID(this.collectionID);
	    collectionInfoImp.setLabel(label);
	    
		return collectionInfoImp;
	}

    /**
     * @return Returns the adapter.
     */
    public SearchAdapter getAdapter()
    {
        return adapter;
    }
    
    /**
     * @param searchAdapter The adapter to set.
     */
    public void setAdapter(SearchAdapter searchAdapter)
    {
        this.adapter = searchAdapter;
    }
    
    /**
     * @param applicationInfo The info to set.
     */
    public void setApplicationInfo(ApplicationInfo applicationInfo)
    {
        this.info = applicationInfo;
    }
    
    /**
     * @param collectionID The collectionID to set.
     */
    public void setCollectionID(String collectionID)
    {
        this.collectionID = collectionID;
    }

	/* (non-Javadoc)
	 * @see com.ibm.siapi.search.Searchable#getSpellCorrections(java.lang.String)
	 */
	public SpellCorrection[] getSpellCorrections(String queryString)
	{
		// An adapter failure is printed and turned into a null return. Callers must handle null as
		// well as whatever array the adapter returns.
		try
		{
			return adapter.getSpellCorrections(info, collectionID, properties, queryString);
		} catch (SiapiException e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
