/*
 * Holds the settings of one search query as plain mutable fields behind the BaseQuery interface:
 * text, result range, sorting, spell correction, site collapsing, returned fields and attributes,
 * properties, ACL constraints and a query ID. Setters store their argument without checking it,
 * and getters hand back the stored value or reference. translate bridges to a SearchAdapter,
 * pushing every stored setting into the adapter's native query object and sending the query text
 * last. Properties are created lazily on the first setProperty. Returned attributes live in a map
 * where a missing entry counts as returned.
 */
package com.ibm.hrl.wp.siapi.generic.search;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.search.BaseQuery;
import com.ibm.siapi.search.Query;

import java.util.HashMap;
import java.util.Properties;

public class BaseQueryImp implements BaseQuery {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    /** 
     * @see com.ibm.siapi.search.BaseQuery#getFirstRequestedResult()
     */
    public int getFirstRequestedResult() {
        return firstRequestedResult;
    }
    /** 
     * @see com.ibm.siapi.search.BaseQuery#getNumRequestedResults()
     */
    public int getNumRequestedResults() {
        return numResults;
    }
    /** 
     * @see com.ibm.siapi.search.BaseQuery#isPredefinedResultsEnabled()
     */
    public boolean isPredefinedResultsEnabled() {
        return predefinedResultsEnabled;
    }
    /** 
     * @see com.ibm.siapi.search.BaseQuery#getProperties()
     */
    public Properties getProperties() {
        return properties;
    }
    /** 
     * @see com.ibm.siapi.search.BaseQuery#getQueryLanguage()
     */
    public String getQueryLanguage() {
        return queryLanguage;
    }
    /** 
     * @see com.ibm.siapi.search.BaseQuery#getResultCategoriesDetailLevel()
     */
    public int getResultCategoriesDetailLevel() {
        return resultCategoriesDetailLevel;
    }
    /** 
     * @see com.ibm.siapi.search.BaseQuery#getReturnedFields()
     */
    public String[] getReturnedFields() {
        return returnedFields;
    }
    /** 
     * @see com.ibm.siapi.search.BaseQuery#isSiteCollapsingEnabled()
     */
    public boolean isSiteCollapsingEnabled() {
        return siteCollapsingEnabled;
    }
    /** 
     * @see com.ibm.siapi.search.BaseQuery#getSortKey()
     */
    public String getSortKey() {
        return sortKey;
    }
    /** 
     * @see com.ibm.siapi.search.BaseQuery#getSortOrder()
     */
    public int getSortOrder() {
        return sortOrder;
    }
    /** 
     * @see com.ibm.siapi.search.BaseQuery#getSortPoolSize()
     */
    public int getSortPoolSize() {
        return sortPoolSize;
    }
    /** 
     * @see com.ibm.siapi.search.BaseQuery#isSpellCorrectionEnabled()
     */
    public boolean isSpellCorrectionEnabled() {
        return spellCorrectionEnabled;
    }
    /** 
     * @see com.ibm.siapi.search.BaseQuery#getText()
     */
    public String getText() {
        return text;
    }
    /**
     * Stays -1 until setRequestedResultRange is called, and translate passes it to the adapter
     * unchanged.
     */
    private int firstRequestedResult = -1;

    /**
     * Paired with firstRequestedResult; both are set only together by setRequestedResultRange and
     * start at -1.
     */
    private int numResults = -1;

    private boolean predefinedResultsEnabled;

    /**
     * Null until setProperties or setProperty, so getProperty and translate must cope with a null
     * value.
     */
    private Properties properties;

    private String queryLanguage;

    private int resultCategoriesDetailLevel;

    /**
     * Null until setReturnedFields, and null again after resetReturnedFields; ResultImp.translate
     * then builds an empty field array for the result.
     */
    private String[] returnedFields;

    private boolean siteCollapsingEnabled;

    /**
     * Default key passed to the adapter when setSortKey is never called; it is stored as a plain
     * string.
     */
    private String sortKey = "none";

    /**
     * Default order passed to the adapter when setSortOrder is never called; no range is enforced
     * on later values.
     */
    private int sortOrder = 1;

    private int sortPoolSize;

    private boolean spellCorrectionEnabled = false;

    private String text;

    /**
     * Keys are Integer attribute types and values are Boolean flags; only types passed to
     * setReturnedAttribute appear here.
     */
    private HashMap returnedAttributes = new HashMap(16);

    /** 
     * @see com.ibm.siapi.search.BaseQuery#setPredefinedResultsEnabled(boolean)
     */
    @Override
    public void setPredefinedResultsEnabled(boolean areEnabled) {
        predefinedResultsEnabled = areEnabled;
    }

    /** 
     * @see com.ibm.siapi.search.BaseQuery#setProperties(java.util.Properties)
     */
    @Override
    public void setProperties(Properties properties) {
        // Stores the caller's object itself, replacing any properties built earlier by
        // setProperty, so later changes to the caller's Properties show through this query.
        this.properties = properties;
    }

    /** 
     * @see com.ibm.siapi.search.BaseQuery#setQueryLanguage(java.lang.String)
     */
    @Override
    public void setQueryLanguage(String lang) {
        queryLanguage = lang;

    }

    /** 
     * @see com.ibm.siapi.search.BaseQuery#setResultCategoriesDetailLevel(int)
     */
    @Override
    public void setResultCategoriesDetailLevel(int level) {
        resultCategoriesDetailLevel = level;
    }

    /** 
     * @see com.ibm.siapi.search.BaseQuery#setReturnedFields(java.lang.String[])
     */
    @Override
    public void setReturnedFields(String[] theFields) {
        returnedFields = theFields;
    }

    /** 
     * @see com.ibm.siapi.search.BaseQuery#setSiteCollapsingEnabled(boolean)
     */
    @Override
    public void setSiteCollapsingEnabled(boolean enable) {
        siteCollapsingEnabled = enable;
    }

    /** 
     * @see com.ibm.siapi.search.BaseQuery#setSortKey(java.lang.String)
     */
    @Override
    public void setSortKey(String key) {
        sortKey = key;
    }

    /** 
     * @see com.ibm.siapi.search.BaseQuery#setSortOrder(int)
     */
    @Override
    public void setSortOrder(int order) {
        sortOrder = order;
    }

    /** 
     * @see com.ibm.siapi.search.BaseQuery#setSortPoolSize(int)
     */
    @Override
    public void setSortPoolSize(int poolSize) {
        sortPoolSize = poolSize;
    }

    /** 
     * @see com.ibm.siapi.search.BaseQuery#setSpellCorrectionEnabled(boolean)
     */
    @Override
    public void setSpellCorrectionEnabled(boolean enabe) {
        spellCorrectionEnabled = enabe;
    }

    /** 
     * @see com.ibm.siapi.search.BaseQuery#setText(java.lang.String)
     */
    @Override
    public void setText(String query) {
        text = query;
    }

    /** 
     * @see com.ibm.siapi.search.BaseQuery#getProperty(String)
     */
    public String getProperty(String key) {
        // Without this guard a query with no properties would throw NullPointerException; instead
        // the lookup answers null, the same as a missing key.
        if (this.properties == null) {
            return null;
        }
        return this.properties.getProperty(key);

    }

    /** 
     * @see com.ibm.siapi.search.BaseQuery#isAttributeReturned(int)
     */
    public boolean isAttributeReturned(int type) {
        // Integer keys compare by value, so a fresh Integer for the same type finds the entry that
        // setReturnedAttribute stored.
        Boolean attributeValue = (Boolean)returnedAttributes.get(new Integer(type));

        /*
         * if attribute is not in the map, it means that it is returned by
         * default (not specified otherwise)
         */
        if (attributeValue == null)
            return true;

        return attributeValue.booleanValue();
    }

    /** 
     * @see com.ibm.siapi.search.BaseQuery#resetReturnedFields()
     */
    public void resetReturnedFields() {
        // Makes the query behave as though returned fields were never set.
        this.returnedFields = null;
    }

    /** 
     * @see com.ibm.siapi.search.BaseQuery#setProperty(java.lang.String, java.lang.String)
     */
    @Override
    public void setProperty(String key, String value)
        throws SiapiException {
        // Lazy creation lets a query that only ever uses setProperty work without a prior
        // setProperties call.
        if (this.properties == null) {
            this.properties = new Properties();
        }
        // Properties is a Hashtable, so a null key or value makes this put throw
        // NullPointerException.
        this.properties.put(key, value);

    }

    /** 
     * @see com.ibm.siapi.search.BaseQuery#setRequestedResultRange(int, int)
     */
    @Override
    public void setRequestedResultRange(int firstResult, int numResults)
        throws SiapiException {
        // No check is made on either value; for example, (10, 20) stores 10 and 20, and translate
        // passes both to adapter.setResultRange.
        this.firstRequestedResult = firstResult;
        this.numResults = numResults;
    }

    /** 
     * @see com.ibm.siapi.search.BaseQuery#setReturnedAttribute(int, boolean)
     */
    public void setReturnedAttribute(int attributeType, boolean returned) {
        // A later call for the same type overwrites the earlier flag; setting true stores an
        // explicit entry that reads the same as having no entry.
        returnedAttributes.put(new Integer(attributeType),
            new Boolean(returned));
    }

    /** 
     * Passes the settings of this query to the search adapter.
     */
    public void translate(SearchAdapter adapter, ApplicationInfo appInfo,
        Query inputQuery, Object query) throws SiapiException {

        // Settings go to the adapter in this fixed sequence, each call writing into the same
        // native query object passed in as query.
        adapter.setResultRange(appInfo, inputQuery, query,
            firstRequestedResult, numResults);
        adapter.setPredefinedResultsEnabled(appInfo, inputQuery, query,
            predefinedResultsEnabled);
        // May pass null when no properties were ever set.
        adapter.setQueryProperties(appInfo, inputQuery, query, properties);
        adapter.setResultCategoryDetailLevel(appInfo, inputQuery, query,
            resultCategoriesDetailLevel);
        // Passes the whole map, so the adapter sees only explicitly set types and must treat
        // absent types as returned.
        adapter.setReturnedAttributes(appInfo, inputQuery, query,
            returnedAttributes);
        // May pass null when no returned fields are set.
        adapter.setReturnedFields(appInfo, inputQuery, query, returnedFields);
        adapter.setSiteCollapsingEnabled(appInfo, inputQuery, query,
            siteCollapsingEnabled);
        adapter.setSortKey(appInfo, inputQuery, query, sortKey);
        adapter.setSortOrder(appInfo, inputQuery, query, sortOrder);
        adapter.setPoolSize(appInfo, inputQuery, query, sortPoolSize);
        adapter.setSpellCorrectionEnabled(appInfo, inputQuery, query,
            spellCorrectionEnabled);
        // Passes null when setACLConstraints was never called.
        adapter.setAclConstraint(appInfo, inputQuery, query, aclConstraints);

        // Text is sent after every other setting.
        adapter.setQueryText(appInfo, inputQuery, query, text);
    }

    /**
     * Set only by setACLConstraints and read by translate and getACLConstraints.
     */
    private String aclConstraints;

    /** 
     * @see com.ibm.siapi.search.BaseQuery#setQueryID(String)
     */
    public void setQueryID(String queryID) {
        this.queryID = queryID;

    }

    /**
     * Stored and returned as given; translate does not pass it to the adapter.
     */
    private String queryID;

    /** 
     * @see com.ibm.siapi.search.BaseQuery#getQueryID()
     */
    public String getQueryID() {

        return queryID;
    }

    /** 
     * @see com.ibm.siapi.search.BaseQuery#setACLConstraints(String)
     */
    public void setACLConstraints(String constraints) {
        aclConstraints = constraints;
    }

    /** 
     * @see com.ibm.siapi.search.BaseQuery#getACLConstraints()
     */
    public String getACLConstraints() {
        return aclConstraints;
    }

}//BaseQueryImp
