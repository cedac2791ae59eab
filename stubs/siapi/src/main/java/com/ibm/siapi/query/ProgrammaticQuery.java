/* Stand-in for the search and index API (com.ibm.siapi): only the members that 005_siapi implements and calls. */
package com.ibm.siapi.query;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.search.Query;

public interface ProgrammaticQuery extends Query {
	QueryTerm[] getQueryTerms();
	void addQueryTerm(QueryTerm queryTerm) throws SiapiException;
	void resetQueryTerms();
}
