/* Stand-in for the search and index API (com.ibm.siapi): only the members that 005_siapi implements and calls. */
package com.ibm.siapi.browse;

import com.ibm.siapi.common.TaxonomyInfo;

public interface TaxonomyBrowser {
	Category getRootCategory();
	Category getCategory(String categoryID);
	TaxonomyInfo getTaxonomyInfo();
}
