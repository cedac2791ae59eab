/*
 * Holds one search hit: metadata, a list of field name/value pairs, properties and result
 * categories. translate fills every field from an engine-specific result object by asking the
 * SearchAdapter for each value in turn. Field pairs follow the order of the query's returned-field
 * names, and categories are fetched by index until the adapter returns null, each converted by a
 * ResultCategoryImp. getFields(String) and getProperty read the state filled by translate or the
 * setters, so one of those must run first.
 */
package com.ibm.hrl.wp.siapi.generic.search;

import com.ibm.hrl.wp.siapi.generic.common.NameValuePairImp;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.common.NameValuePair;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.Result;
import com.ibm.siapi.search.ResultCategory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

public class ResultImp implements Result {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private Date date;
    private String description;
    private String documentID;
    private String documentSource;
    private String documentType;
    /**
     * The same name may appear in more than one pair; getFields(String) collects every matching
     * value.
     */
    private NameValuePair[] fields;
    private boolean firstOfASite;
    private String language;
    private Properties properties;
    /**
     * Filled by translate in the order the adapter hands the categories back.
     */
    private ResultCategory[] resultCategories;
    private double score;
    private String title;

    /** 
     * @see com.ibm.siapi.search.Result#getDate()
     */
    public Date getDate() {
        return date;
    }
    /** 
     * @see com.ibm.siapi.search.Result#getDescription()
     */
    public String getDescription() {
        return description;
    }
    /** 
     * @see com.ibm.siapi.search.Result#getDocumentID()
     */
    public String getDocumentID() {
        return documentID;
    }
    /** 
     * @see com.ibm.siapi.search.Result#getDocumentSource()
     */
    public String getDocumentSource() {
        return documentSource;
    }
    /** 
     * @see com.ibm.siapi.search.Result#getDocumentType()
     */
    public String getDocumentType() {
        return documentType;
    }
    /** 
     * @see com.ibm.siapi.search.Result#getFields()
     */
    public NameValuePair[] getFields() {
        return fields;
    }
    /** 
     * @see com.ibm.siapi.search.Result#isFirstOfASite()
     */
    public boolean isFirstOfASite() {
        return firstOfASite;
    }
    /** 
     * @see com.ibm.siapi.search.Result#getLanguage()
     */
    public String getLanguage() {
        return language;
    }
    /** 
     * @see com.ibm.siapi.search.Result#getProperties()
     */
    public Properties getProperties() {
        return properties;
    }
    /** 
     * @see com.ibm.siapi.search.Result#getCategories()
     */
    public ResultCategory[] getCategories() {
        return resultCategories;
    }
    /** 
     * @see com.ibm.siapi.search.Result#getScore()
     */
    public double getScore() {
        return score;
    }
    /** 
     * @see com.ibm.siapi.search.Result#getTitle()
     */
    public String getTitle() {
        return title;
    }
    public void setDate(Date date) {
        this.date = date;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setDocumentID(String DocumentID) {
        this.documentID = DocumentID;
    }
    public void setDocumentSource(String DocumentSource) {
        this.documentSource = DocumentSource;
    }
    public void setDocumentType(String DocumentType) {
        this.documentType = DocumentType;
    }
    public void setFields(NameValuePair[] fields) {
        this.fields = fields;
    }
    public void setFirstOfASite(boolean firstOfASite) {
        this.firstOfASite = firstOfASite;
    }
    public void setLanguage(String language) {
        this.language = language;
    }
    public void setProperties(Properties properties) {
        this.properties = properties;
    }
    public void setResultCatgories(ResultCategory[] resultCategories) {
        this.resultCategories = resultCategories;
    }
    public void setScore(double score) {
        this.score = score;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    /** 
     * @see com.ibm.siapi.search.Result#getFields(String)
     */
    public String[] getFields(String fieldName) {
        // Scans every pair and keeps the values whose name matches, in array order. For example,
        // with pairs (a,1), (b,2), (a,3), the call getFields("a") returns ["1", "3"], and an
        // unknown name returns an empty array.
        List valueList = new ArrayList(10);

        for (int i = 0; i < fields.length; i++) {
            if (fieldName.equals(fields[i].getName())) {
                valueList.add(fields[i].getValue());
            }
        }

        return (String[]) valueList.toArray(new String[valueList.size()]);
    }
    /** 
     * @see com.ibm.siapi.search.Result#getProperty(String)
     */
    public String getProperty(String key) {
        // Reads from whatever Properties object translate or setProperties stored.
        return properties.getProperty(key);
    }

    public void translate(SearchAdapter adapter, ApplicationInfo appInfo, 
        String docID, Query inputQuery, Object query, Object result) throws SiapiException {
         
        // Each scalar attribute comes from its own adapter call, all given the same appInfo,
        // docID, queries and native result.
        date = adapter.translateResultDate(appInfo, docID, inputQuery, query, result);
        description = adapter.translateResultDescription(appInfo, docID, inputQuery, query, result);
        documentID = adapter.translateDocumentID(appInfo, docID, inputQuery, query, result);
        documentSource = adapter.translateResultDocumentSource(appInfo, docID, inputQuery, query, result);
        String fieldValue = null;
        List fieldsList = new ArrayList(10);
        NameValuePairImp field = null ;
        int fieldIndex = 0;
        // Field names come from the input query, not from the result, so only fields the query
        // asked for are filled.
        String[] returnedFields = inputQuery.getReturnedFields();
        
        adapter.getResultFields(appInfo, docID, inputQuery, query, result); //result "iterator";
        // With no returned fields set, the loop is skipped and fields becomes an empty array
        // rather than null.
        if (returnedFields != null) {
            for (int i = 0; i < returnedFields.length; i++) {
                field = new NameValuePairImp();
            

                // One adapter lookup per requested name; the value is stored exactly as returned,
                // even when it is null.
                fieldValue = adapter.getResultFieldValue(appInfo, docID, inputQuery, query, result,
                returnedFields[i]);
 
                field.setName(returnedFields[i]);
                field.setValue(fieldValue);
                fieldsList.add(field);
            }
        }
        // The pairs are copied into an array sized to the list, keeping the query's field order.
        fields = (NameValuePair[])fieldsList.toArray(new NameValuePair[fieldsList.size()]);
        
        firstOfASite = adapter.translateResultFirstOfASite(appInfo, docID, inputQuery, query, result); 
        language = adapter.translateResultLanguage(appInfo, docID, inputQuery, query, result); 
        properties = adapter.translateResultProperties(appInfo, docID, inputQuery, query, result);

 		Object resultCategory = null;
        ResultCategoryImp resultCategoryImp = null;
        List resultCategoriesList = new ArrayList(10);
        int categoryIndex = 0;
        // Post-increment asks for index 0 first, then 1, and so on. For example, an adapter that
        // holds two categories is called with 0, 1 and 2, and the null at index 2 ends the loop
        // with two entries.
        while ((resultCategory = adapter.getNextResultCategory(appInfo, docID, inputQuery, query,
        							categoryIndex++, result)) != null) {
            resultCategoryImp = new ResultCategoryImp();
            // Each category is converted through the same adapter and query context as the result
            // itself.
            resultCategoryImp.translate(adapter, appInfo, docID, inputQuery, query, resultCategory);
            resultCategoriesList.add(resultCategoryImp);
        }
        // Becomes an empty array, not null, when the adapter returns null on the first call.
        resultCategories = (ResultCategory[])resultCategoriesList.toArray(new ResultCategory[resultCategoriesList.size()]);
        
        score = adapter.translateResultScore(appInfo, docID, inputQuery, query, result); 
        title = adapter.translateResultTitle(appInfo, docID, inputQuery, query, result);
        
        
        
    }
}//ResultImp
