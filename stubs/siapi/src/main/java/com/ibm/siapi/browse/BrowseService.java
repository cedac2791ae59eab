/* Stand-in for the search and index API (com.ibm.siapi): only the members that 005_siapi implements and calls. */
package com.ibm.siapi.browse;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;

public interface BrowseService {
	TaxonomyBrowser getTaxonomyBrowser(ApplicationInfo info, String collectionID, String taxonomyID) throws SiapiException;
	TaxonomyBrowser[] getAvailableTaxonomyBrowsers(ApplicationInfo info, String collectionID) throws SiapiException;
}
