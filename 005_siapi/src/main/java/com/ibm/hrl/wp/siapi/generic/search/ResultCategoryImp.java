package com.ibm.hrl.wp.siapi.generic.search;

import com.ibm.hrl.wp.siapi.generic.common.CategoryInfoImp;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.ResultCategory;

/**
 * Implementation of the ResultCategory interface
 *
 */
public class ResultCategoryImp implements ResultCategory {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Confidence stays 0.0 and the other fields null until a setter or translate assigns them.
     */
    private double confidence;
    private CategoryInfo info;
    private CategoryInfo[] pathFromRoot;
    private String taxonomyID;
    /** 
     * @see com.ibm.siapi.search.ResultCategory#getConfidence()
     */
    public double getConfidence() {
        return confidence;
    }
    /** 
     * @see com.ibm.siapi.search.ResultCategory#getInfo()
     */
    public CategoryInfo getInfo() {
        return info;
    }
    /** 
     * @see com.ibm.siapi.search.ResultCategory#getPathFromRoot()
     */
    public CategoryInfo[] getPathFromRoot() {
        return pathFromRoot;
    }
    /** 
     * @see com.ibm.siapi.search.ResultCategory#getTaxonomyID()
     */
    public String getTaxonomyID() {
        return taxonomyID;
    }
    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }
    public void setInfo(CategoryInfo info) {
        this.info = info;
    }
    public void setPathFromRoot(CategoryInfo[] pathFromRoot) {
        this.pathFromRoot = pathFromRoot;
    }
    public void setTaxonomyID(String taxonomyID) {
        this.taxonomyID = taxonomyID;
    }
    /**
     * Using the search adapter, translates a SE-defined ResultCategory into a generic SIAPI ResultCategory
     * @param adapter a search adapter
     * @param appInfo application information
     * @param docId the collection ID passed on to the adapter
     * @param inputQuery the query object that gave rise to this result
     * @param query  the translated query object that gave rise to this result
     * @param resultCategory a SE-specific result category
     * @throws SiapiException
     */
    public void translate(SearchAdapter adapter, ApplicationInfo appInfo, String docId, Query inputQuery, 
        Object query, Object resultCategory) throws
        SiapiException {
        
        // Every value is asked of the adapter for the same native category object. If any call
        // throws, fields assigned before it keep their new values, and later ones keep their old
        // ones.
        confidence = adapter.translateResultCategoryConfidence(appInfo, docId, inputQuery, query, resultCategory); 
        // The CategoryInfoImp fills itself from the same native category through the adapter. It
        // is attached with setInfo only after the path and taxonomy ID are read.
        CategoryInfoImp ci = new CategoryInfoImp();
        ci.translate(adapter, appInfo, docId, inputQuery, query, resultCategory);
        
        // The path array from the adapter is stored as returned, null included.
        this.setPathFromRoot( adapter.getPathFromRoot(appInfo, docId, inputQuery, query, resultCategory) );
        taxonomyID = adapter.translateResultCategoryTaxonomyID(appInfo, docId, inputQuery, query, resultCategory);
        
        
        this.setInfo(ci);
        
    }
}//ResultCategoryImp
