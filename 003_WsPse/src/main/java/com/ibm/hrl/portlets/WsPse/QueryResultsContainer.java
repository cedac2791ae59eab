/*
 * Bundles the hits of one search with a total count, a status code and spelling corrections, as
 * returned by searchIndex2. Every property is null or 0 until set.
 */
package com.ibm.hrl.portlets.WsPse;

import java.io.Serializable;

/**
 * The hits of one search with their total, status and spell corrections.
 */
public class QueryResultsContainer implements Serializable {

	private QueryResults[] searchResult;
	private int totalNumberOfResults;
	private int resultStatus;
	private CorrectionBean[] corrections;

	/**
	 * resultStatus holds one of these codes. Because an int field starts at 0, a container whose
	 * status was never set reads as STATUS_OK.
	 */
	public static final int STATUS_OK = 0;
	public static final int STATUS_NO_RESULTS = 1;
	public static final int STATUS_NO_RESULTS_IN_CATEGORY = 2;
	public static final int STATUS_TRUNCATED_EXPANSION = 3;

	public QueryResults[] getSearchResult() {
		return searchResult;
	}

	public void setSearchResult(QueryResults[] searchResult) {
		this.searchResult = searchResult;
	}

	public int getTotalNumberOfResults() {
		return totalNumberOfResults;
	}

	public void setTotalNumberOfResults(int totalNumberOfResults) {
		this.totalNumberOfResults = totalNumberOfResults;
	}

	public int getResultStatus() {
		return resultStatus;
	}

	public void setResultStatus(int resultStatus) {
		this.resultStatus = resultStatus;
	}

	public CorrectionBean[] getCorrections() {
		return corrections;
	}

	public void setCorrections(CorrectionBean[] corrections) {
		this.corrections = corrections;
	}
}
