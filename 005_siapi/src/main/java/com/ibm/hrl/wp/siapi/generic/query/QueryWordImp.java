/*
 * Holds a single word, the field it applies to and an integer match type, and on translation
 * forwards them with the inherited appearance modifier to the search adapter's word call. Unlike
 * the phrase and or-term classes, it extends BaseQueryTermImp directly rather than QueryTermImp.
 */
package com.ibm.hrl.wp.siapi.generic.query;

import com.ibm.hrl.wp.siapi.generic.search.SearchAdapter;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.query.QueryWord;
import com.ibm.siapi.search.Query;

/**
 * Implementation of the Query Word interface
 */

public class QueryWordImp extends BaseQueryTermImp implements
		QueryWord {

	private String fieldName;
	/**
	 * Integer passed to the adapter unchanged; it is 0 unless setMatchType is called.
	 */
	private int matchType;
	private String word;

	/**
	 * 
	 * @return String
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * 
	 * @return int
	 */
	public int getMatchType() {
		return matchType;
	}

	/**
	 * 
	 * @return String
	 */
	public String getWord() {
		return word;
	}

	/**
	 * 
	 * @param name
	 */
	public void setFieldName(String name) {
		fieldName = name;
	}

	/**
	 * 
	 * @param type
	 */
	public void setMatchType(int type) {
		matchType = type;
	}

	/**
	 * 
	 * @param text
	 */
	public void setWord(String text) {
		word = text;
	}

	/**
	 * @see BaseQueryTermImp#translate(SearchAdapter, ApplicationInfo, Query,
	 *      Object)
	 */
	public void translate(SearchAdapter searchAdapter,
			ApplicationInfo applicationInfo, Query query, Object userContext) {

		searchAdapter.addQueryWord(applicationInfo, query, userContext,
				this.appearanceModifier, fieldName, matchType, word);
	}
}
