/*
 * Carries a raw query string together with the ID of its query syntax, and on translation hands
 * both to the search adapter's opaque-term call without parsing them. It keeps its own appearance
 * modifier, read and written by the overridden accessors, so the value given through
 * setAppearanceModifier is the one translate sends.
 */
package com.ibm.hrl.wp.siapi.generic.query;

import com.ibm.hrl.wp.siapi.generic.search.SearchAdapter;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.query.OpaqueTerm;
import com.ibm.siapi.search.Query;

/**
 * Implementation of the Opaque Term interface.
 * 
 */
public class OpaqueTermImp extends QueryTermImp implements OpaqueTerm {

    private String queryString;
    private String querySyntaxID;
    /**
     * This private field of the same name hides the inherited protected one, so the inherited
     * field stays at 0 for this class; only the accessors here and translate use this copy.
     */
    private int appearanceModifier;

    /** 
     * @return String
     */
    public String getQueryString()
    {
        return queryString;
    }

    /** 
     * @return String
     */
    public String getQuerySyntaxID()
    {
        return querySyntaxID;
    }

    /** 
     * @see com.ibm.siapi.query.BaseQueryTerm#getAppearanceModifier()
     */
    public int getAppearanceModifier()
    {
        return appearanceModifier;
    }

    /** 
     * @see com.ibm.siapi.query.BaseQueryTerm#setAppearanceModifier(int)
     */
    public void setAppearanceModifier(int appearanceModifier)
    {
        this.appearanceModifier = appearanceModifier;
    }

    /** 
     * @param query
     */
    public void setQueryString(String query)
    {
        queryString = query;
    }

    /** 
     * @param syntaxID
     */
    public void setQuerySyntaxID(String syntaxID)
    {
        querySyntaxID = syntaxID;
    }

    /**
     * 
     * @see BaseQueryTermImp#translate(SearchAdapter, ApplicationInfo, Query, Object)
     */
    public void translate(SearchAdapter searchAdapter,
            ApplicationInfo applicationInfo, Query query, Object userContext)
    {

        searchAdapter.addOpaqueTerm(applicationInfo, query, userContext,
                appearanceModifier, queryString, querySyntaxID);
    }

}
