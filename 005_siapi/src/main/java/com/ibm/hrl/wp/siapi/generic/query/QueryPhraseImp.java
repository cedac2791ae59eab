/*
 * Holds a phrase and the name of the field it applies to, and on translation passes them with the
 * inherited appearance modifier to the search adapter's phrase call. The factory fills these
 * values through the setters before returning the object.
 */
package com.ibm.hrl.wp.siapi.generic.query;

import com.ibm.hrl.wp.siapi.generic.search.SearchAdapter;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.query.QueryPhrase;
import com.ibm.siapi.search.Query;

/**
 * Implementation of the Query Phrase interface
 */

public class QueryPhraseImp extends QueryTermImp implements
QueryPhrase {

	private String fieldName;
	private String phraseText;

	/**
	 * 
	 * @return String
	 */
    public String getFieldName()
    {
        return fieldName;
    }

	/**
	 * 
	 * @return String
	 */
    public String getPhraseText()
    {
        return phraseText;
    }

	/**
	 * 
	 * @param name
	 */
    public void setFieldName(String name)
    {
    	fieldName = name;
    }

	/**
	 * 
	 * @param text
	 */
    public void setPhraseText(String text)
    {
    	phraseText = text;
    }

	/**
	 * @see BaseQueryTermImp#translate(SearchAdapter, ApplicationInfo, Query,
	 *      Object)
	 */
	public void translate(SearchAdapter searchAdapter,
			ApplicationInfo applicationInfo, Query query, Object userContext) {

		// Field name comes before the phrase text in the adapter call, and both pass through
		// unchanged, null included.
		searchAdapter.addQueryPhrase(applicationInfo, query, userContext,
				this.appearanceModifier, fieldName, phraseText);
	}

}
