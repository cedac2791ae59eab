/* Stand-in for the search and index API (com.ibm.siapi): only the members that 005_siapi implements and calls. */
package com.ibm.siapi.search;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.query.QueryFactory;

import java.util.Properties;

public interface SearchFactory extends QueryFactory {
	Query createQuery(String queryString) throws SiapiException;
	SearchService getSearchService(Properties properties) throws SiapiException;
}
