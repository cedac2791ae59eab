/* Stand-in for the search and index API (com.ibm.siapi): only the members that 005_siapi implements and calls. */
package com.ibm.siapi.search;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;

public interface SearchService {
	Searchable[] getAvailableSearchables(ApplicationInfo applicationInfo) throws SiapiException;
	Searchable getSearchable(ApplicationInfo applicationInfo, String collectionID) throws SiapiException;
}
