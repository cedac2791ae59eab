package com.ibm.hrl.wp.siapi.generic.search;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.search.Query;

/**
 * Implementation of the query interface.
 * The "language" attribute is part of the Query (and not base query)
 *
 */
public class QueryImp extends BaseQueryImp implements Query {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Kept apart from BaseQueryImp's queryLanguage. Of the two, only this field is sent to the
     * adapter by translate.
     */
    private String language;
    /** 
     * @see com.ibm.siapi.search.Query#getLanguage()
     */
    public String getLanguage() {
        return language;
    }
    /** 
     * @see com.ibm.siapi.search.Query#setLanguage(java.lang.String)
     */
    public void setLanguage(String language) {
        this.language = language;
    }    
    /** 
     * Passes the base query settings and the language to the search adapter.
     */
    public void translate(SearchAdapter adapter, ApplicationInfo appInfo, Query inputQuery, Object query)
        throws SiapiException {
        // Base settings are sent first. The language follows through the adapter's
        // setQueryLanguage, which takes no native query object.
        super.translate(adapter, appInfo, inputQuery, query);
        adapter.setQueryLanguage(appInfo, inputQuery, language);
        
    }
}
