/* Stand-in for the search and index API (com.ibm.siapi): only the members that 005_siapi implements and calls. */
package com.ibm.siapi.search;

public interface FieldInfo {
	String getID();
	boolean isContentSearchable();
	boolean isFieldSearchable();
	boolean isParametric();
	boolean isReturnable();
}
