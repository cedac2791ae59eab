/*
 * Value holder for one spell correction: the part of the query it concerns and the suggested
 * replacements. ResultSetImp creates one for each raw item from getNextSpellCorrection and calls
 * translate, which asks the adapter for both values. The setters allow filling it without an
 * adapter.
 */
package com.ibm.hrl.wp.siapi.generic.search;

import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.SpellCorrection;

public class SpellCorrectionImp implements SpellCorrection
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Whatever string the adapter reports as the query part being corrected; it is not checked
	 * against the query text.
	 */
	private String querySubstring;
    private String[] suggestions;

    /* (non-Javadoc)
     * @see com.ibm.siapi.search.SpellCorrection#getQuerySubstring()
     */
    public String getQuerySubstring()
    {
        return this.querySubstring;
    }

    /* (non-Javadoc)
     * @see com.ibm.siapi.search.SpellCorrection#getSuggestions()
     */
    public String[] getSuggestions()
    {
        // Returns the stored array itself, so changes by a caller show up in later calls.
        return this.suggestions;
    }

    
    /**
     * @param querySubstring The querySubstring to set.
     */
    public void setQuerySubstring(String querySubstring)
    {
        this.querySubstring = querySubstring;
    }

    
    /**
     * @param suggestions The suggestions to set.
     */
    public void setSuggestions(String[] suggestions)
    {
        this.suggestions = suggestions;
    }

    /**
     * Fills this spell correction from the adapter's translated spell correction.
     */
    public void translate(SearchAdapter adapter, ApplicationInfo info, String collectionID, Query query, Object translatedQuery, Object spellCorrection)
    {
        // fill query substring
        this.querySubstring = adapter.translateSpellCorrectionQuerySubstring(info, collectionID, query, translatedQuery, spellCorrection);

        // fill suggestions
        this.suggestions = adapter.translateSpellCorrectionSuggestions(info, collectionID, query, translatedQuery, spellCorrection);
    }
}
