/* Stand-in for the search and index API (com.ibm.siapi): only the members that 005_siapi implements and calls. */
package com.ibm.siapi.search;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.CollectionInfo;

public interface Searchable {
	ResultSet search(Query query) throws SiapiException;
	int count(Query query) throws SiapiException;
	String getDefaultLanguage();
	String[] getAvailableAttributeValues(int attributeId);
	FieldInfo[] getAvailableFields();
	CollectionInfo getCollectionInfo();
	SpellCorrection[] getSpellCorrections(String queryString) throws SiapiException;
}
