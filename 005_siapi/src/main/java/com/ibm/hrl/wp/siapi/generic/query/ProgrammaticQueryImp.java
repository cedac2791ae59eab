/*
 * Collects query terms in the order they are added. On translation it first runs the superclass
 * translation, then asks each term to add itself to the same query through the adapter.
 * getQueryTerms returns a fresh array, so callers cannot change the stored list through it.
 */
package com.ibm.hrl.wp.siapi.generic.query;

import com.ibm.hrl.wp.siapi.generic.search.QueryImp;
import com.ibm.hrl.wp.siapi.generic.search.SearchAdapter;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.query.ProgrammaticQuery;
import com.ibm.siapi.query.QueryTerm;
import com.ibm.siapi.search.Query;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the programmatic query interface.
 * 
 */
public class ProgrammaticQueryImp extends QueryImp implements ProgrammaticQuery {

	/**
	 *  List of query terms
	 *  
	 */
	private List queryTerms = new ArrayList(10);

	/*
	 * @see com.ibm.siapi.query.ProgrammaticQuery#getQueryTerms()
	 */
	public QueryTerm[] getQueryTerms()
	{
		return (QueryTerm[]) queryTerms.toArray(new QueryTerm[queryTerms.size()]);
	}

	/*
	 * @see com.ibm.siapi.query.ProgrammaticQuery#addQueryTerm(com.ibm.siapi.query.QueryTerm)
	 */
	public void addQueryTerm(QueryTerm queryTerm) throws SiapiException
	{
		queryTerms.add(queryTerm);
	}

	/*
	 * @see com.ibm.siapi.query.ProgrammaticQuery#resetQueryTerms()
	 */
	public void resetQueryTerms()
	{
		// Swaps in a new empty list rather than clearing the old one.
		this.queryTerms = new ArrayList(10);
	}

	/**
	 * @see QueryImp#translate(SearchAdapter, ApplicationInfo, Query,
	 *      Object)
	 */
	public void translate(SearchAdapter searchAdapter,
			ApplicationInfo applicationInfo, Query query, Object userContext)
			throws SiapiException {

		super.translate(searchAdapter, applicationInfo, query, userContext);

		BaseQueryTermImp queryTerm = null;
		int size = queryTerms.size();
		for (int i = 0; i < size; i++) {
			// Every added term must extend BaseQueryTermImp, because this cast throws
			// ClassCastException for any other QueryTerm implementation, stopping translation
			// partway through.
			queryTerm = (BaseQueryTermImp)queryTerms.get(i);
			queryTerm.translate(searchAdapter, applicationInfo, query, userContext);
		}
	}
	
}
