/* Stand-in for the search and index API (com.ibm.siapi): only the members that 005_siapi implements and calls. */
package com.ibm.siapi.common;

public interface TaxonomyInfo {
	String getID();
	String getLabel();
}
