/* Stand-in for the search and index API (com.ibm.siapi): only the members that 005_siapi implements and calls. */
package com.ibm.siapi.search;

import com.ibm.siapi.SiapiException;

import java.util.Properties;

public interface BaseQuery {
	int getFirstRequestedResult();
	int getNumRequestedResults();
	boolean isPredefinedResultsEnabled();
	Properties getProperties();
	String getProperty(String key);
	String getQueryLanguage();
	int getResultCategoriesDetailLevel();
	String[] getReturnedFields();
	boolean isSiteCollapsingEnabled();
	String getSortKey();
	int getSortOrder();
	int getSortPoolSize();
	boolean isSpellCorrectionEnabled();
	String getText();
	boolean isAttributeReturned(int type);
	String getQueryID();
	String getACLConstraints();

	void setPredefinedResultsEnabled(boolean areEnabled);
	void setProperties(Properties properties);
	void setProperty(String key, String value) throws SiapiException;
	void setQueryLanguage(String lang);
	void setRequestedResultRange(int firstResult, int numResults) throws SiapiException;
	void setResultCategoriesDetailLevel(int level);
	void setReturnedFields(String[] fields);
	void setSiteCollapsingEnabled(boolean enable);
	void setSortKey(String key);
	void setSortOrder(int order);
	void setSortPoolSize(int poolSize);
	void setSpellCorrectionEnabled(boolean enable);
	void setText(String query);
	void setReturnedAttribute(int attributeType, boolean returned);
	void setQueryID(String queryID);
	void setACLConstraints(String constraints);
	void resetReturnedFields();
}
