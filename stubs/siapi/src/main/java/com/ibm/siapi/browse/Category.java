/* Stand-in for the search and index API (com.ibm.siapi): only the members that 005_siapi implements and calls. */
package com.ibm.siapi.browse;

import com.ibm.siapi.common.CategoryInfo;

public interface Category {
	CategoryInfo getInfo();
	CategoryInfo[] getChildren();
	CategoryInfo[] getPathFromRoot();
}
