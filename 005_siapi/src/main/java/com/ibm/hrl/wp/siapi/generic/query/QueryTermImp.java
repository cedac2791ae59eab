package com.ibm.hrl.wp.siapi.generic.query;

import com.ibm.siapi.query.QueryTerm;

/**
 * All Query Term implementors must extend this class. - Base Implementation of
 * all Query Term interfaces
 */
public abstract class QueryTermImp extends BaseQueryTermImp implements QueryTerm {

	/**
	 * Adds no state; subclasses gain the QueryTerm type on top of the base term.
	 */
	public QueryTermImp() {
	}

}
