/* Stand-in for the search and index API (com.ibm.siapi): only the members that 005_siapi implements and calls. */
package com.ibm.siapi.search;

import com.ibm.siapi.common.CategoryInfo;

public interface ResultCategory {
	double getConfidence();
	CategoryInfo getInfo();
	CategoryInfo[] getPathFromRoot();
	String getTaxonomyID();
}
