/*
 * Groups member terms as an or-term. It translates them by placing each member's own translation,
 * in array order, between the adapter's begin and end or-term calls, so everything a member adds
 * lands inside that bracket.
 */
package com.ibm.hrl.wp.siapi.generic.query;

import com.ibm.hrl.wp.siapi.generic.search.SearchAdapter;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.query.QueryOrTerm;
import com.ibm.siapi.query.QueryTerm;
import com.ibm.siapi.search.Query;

/**
 * Implementation of the "Or" Term interface
 */

public class QueryOrTermImp extends QueryTermImp implements QueryOrTerm {

	private QueryTerm[] queryTerms;

	/**
	 * 
	 * @return QueryTerm[]
	 */

	public QueryTerm[] getQueryTerms() {
		return queryTerms;
	}

	/**
	 * 
	 * @param terms
	 */
	public void setQueryTerms(QueryTerm[] terms) {
		queryTerms = terms;
	}

	/**
	 * @see BaseQueryTermImp#translate(SearchAdapter, ApplicationInfo, Query,
	 *      Object)
	 */
	public void translate(SearchAdapter searchAdapter,
			ApplicationInfo applicationInfo, Query query, Object userContext) {

		searchAdapter.beginOrTerm(applicationInfo, query, userContext);

		BaseQueryTermImp queryTerm = null;
		// A null array throws here after beginOrTerm has already been called; an empty one
		// produces a begin call immediately followed by an end call.
		for (int i = 0; i < queryTerms.length; i++) {
			queryTerm = (BaseQueryTermImp) queryTerms[i];
			queryTerm
					.translate(searchAdapter, applicationInfo, query, userContext);
		}

		searchAdapter.endOrTerm(applicationInfo, query, userContext);
	}
}
