/* Stand-in for the search and index API (com.ibm.siapi): only the members that 005_siapi implements and calls. */
package com.ibm.siapi.search;

import java.util.Properties;

public interface ResultSet {
	int getAvailableNumberOfResults();
	int getEstimatedNumberOfResults();
	boolean isEvaluationTruncated();
	int hasUnconstrainedResults();
	Result[] getPredefinedResults();
	Properties getProperties();
	String getProperty(String property);
	long getQueryEvaluationTime();
	SpellCorrection[] getSpellCorrections();
	Result[] getResults();
}
