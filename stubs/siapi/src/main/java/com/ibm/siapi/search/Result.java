/* Stand-in for the search and index API (com.ibm.siapi): only the members that 005_siapi implements and calls. */
package com.ibm.siapi.search;

import com.ibm.siapi.common.NameValuePair;

import java.util.Date;
import java.util.Properties;

public interface Result {
	Date getDate();
	String getDescription();
	String getDocumentID();
	String getDocumentSource();
	String getDocumentType();
	NameValuePair[] getFields();
	String[] getFields(String fieldName);
	boolean isFirstOfASite();
	String getLanguage();
	Properties getProperties();
	String getProperty(String key);
	ResultCategory[] getCategories();
	double getScore();
	String getTitle();
}
