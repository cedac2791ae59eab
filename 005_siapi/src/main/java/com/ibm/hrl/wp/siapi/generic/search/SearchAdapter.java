package com.ibm.hrl.wp.siapi.generic.search;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.search.FieldInfo;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.SearchService;
import com.ibm.siapi.search.Searchable;
import com.ibm.siapi.search.SpellCorrection;

import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

public interface SearchAdapter
{
	public String getVersion();
	
    /**
     * @param service
     * @param application
     * @return
     */
    public Searchable[] getAvailableSearchables(SearchService service, ApplicationInfo application);

    /**
     * @param application
     * @param collectionID
     * @param properties
     * @param programmaticQuery
     * @param translatedQuery
     * @return
     * @throws SiapiException
     */
    public Object search(ApplicationInfo application, String collectionID, Properties properties, Query programmaticQuery, Object translatedQuery) throws SiapiException;

    /**
     * @param application
     * @param query
     * @return
     */
    public Object createQueryObject(ApplicationInfo application, Query query);

    /**
     * @param application
     * @param query
     * @param language
     */
    public void setQueryLanguage(ApplicationInfo application, Query query, String language);

    /**
     * @param application
     * @param query
     * @param translatedQuery
     * @param startIndex
     * @param resultCount
     */
    public void setResultRange(ApplicationInfo application, Query query, Object translatedQuery, int startIndex, int resultCount);

    /**
     * @param application
     * @param query
     * @param translatedQuery
     * @param enabled
     */
    public void setPredefinedResultsEnabled(ApplicationInfo application, Query query, Object translatedQuery, boolean enabled);

    /**
     * @param application
     * @param query
     * @param translatedQuery
     * @param selector
     */
    public void setQueryProperties(ApplicationInfo application, Query query, Object translatedQuery, Properties selector);

    /**
     * @param application
     * @param query
     * @param translatedQuery
     * @param attributes
     */
    public void setReturnedAttributes(ApplicationInfo application, Query query, Object translatedQuery, HashMap attributes);

    /**
     * @param application
     * @param query
     * @param translatedQuery
     * @param detailLevel
     */
    public void setResultCategoryDetailLevel(ApplicationInfo application, Query query, Object translatedQuery, int detailLevel);

    /**
     * @param application
     * @param query
     * @param translatedQuery
     * @param fields
     */
    public void setReturnedFields(ApplicationInfo application, Query query, Object translatedQuery, String[]  fields);

    /**
     * @param application
     * @param query
     * @param translatedQuery
     * @param enabled
     */
    public void setSiteCollapsingEnabled(ApplicationInfo application, Query query, Object translatedQuery, boolean enabled);

    /**
     * @param application
     * @param query
     * @param translatedQuery
     * @param propertyKey
     * @throws SiapiException 
     */
    public void setSortKey(ApplicationInfo application, Query query, Object translatedQuery, String propertyKey) throws SiapiException;

    /**
     * @param application
     * @param query
     * @param translatedQuery
     * @param sortingOrder
     */
    public void setSortOrder(ApplicationInfo application, Query query, Object translatedQuery, int sortingOrder);

    /**
     * @param application
     * @param query
     * @param translatedQuery
     * @param poolSize
     */
    public void setPoolSize(ApplicationInfo application, Query query, Object translatedQuery, int poolSize);

    /**
     * @param application
     * @param query
     * @param translatedQuery
     * @param enabled
     */
    public void setSpellCorrectionEnabled(ApplicationInfo application, Query query, Object translatedQuery, boolean enabled);

    /**
     * @param application
     * @param query
     * @param translatedQuery
     * @param queryText
     */
    public void setQueryText(ApplicationInfo application, Query query, Object translatedQuery, String queryText);

    /**
     * @param application
     * @param query
     * @param translatedQuery
     * @param attributeId
     * @param operatorType
     * @param value
     */
    public void addAttributeConstraint(ApplicationInfo application, Query query, Object translatedQuery, int attributeId, int operatorType, String value);

    /**
     * @param application
     * @param query
     * @param translatedQuery
     * @param taxonomyId
     * @param categoryID
     * @param categoryLabel
     * @param restriction
     */
    public void addCategoryConstraint
    	(ApplicationInfo application, Query query, Object translatedQuery, int taxonomyId, String categoryID, String categoryLabel, boolean restriction);

    /**
     * @param application
     * @param query
     * @param translatedQuery
     */
    public void beginOrTerm(ApplicationInfo application, Query query, Object translatedQuery);

    /**
     * @param application
     * @param query
     * @param translatedQuery
     */
    public void endOrTerm(ApplicationInfo application, Query query, Object translatedQuery);

    /**
     * @param application
     * @param query
     * @param translatedQuery
     * @param restriction
     * @param fieldName
     * @param phrase
     */
    public void addQueryPhrase(ApplicationInfo application, Query query, Object translatedQuery, int restriction, String fieldName, String phrase);

    /**
     * @param application
     * @param query
     * @param translatedQuery
     * @param restriction
     * @param fieldName
     * @param boost
     * @param word
     */
    public void addQueryWord(ApplicationInfo application, Query query, Object translatedQuery, int restriction, String fieldName, int boost, String word);

    /**
     * @param application
     * @param query
     * @param translatedQuery
     * @param restriction
     * @param excluded
     * @param fieldName
     * @param lowerBound
     * @param inclusiveLowerBound
     * @param upperBound
     * @param inclusiveUpperBound
     */
    public void addRangeConstraint
    	(ApplicationInfo application, Query query, Object translatedQuery, int restriction, boolean excluded, 
		String fieldName, double lowerBound, boolean inclusiveLowerBound, double upperBound, boolean inclusiveUpperBound);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param translatedResultSet
     * @return
     */
    public int translateAvailableNumberOfResults(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object translatedResultSet);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param translatedResultSet
     * @return
     */
    public int translateEstimatedNumberOfResults(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object translatedResultSet);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param translatedResultSet
     * @return
     */
    public boolean translateEvaluationTruncated(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object translatedResultSet);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param translatedResultSet
     * @return
     */
    public int translateHasUnconstrainedResults(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object translatedResultSet);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param predefinedResultIndex
     * @param translatedResultSet
     * @return
     */
    public Object getNextPredefinedResult(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, int predefinedResultIndex, Object translatedResultSet);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param translatedResultSet
     * @return
     */
    public Properties translateResultSetProperties(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object translatedResultSet);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param translatedResultSet
     * @return
     */
    public long translateQueryEvaluationTime(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object translatedResultSet);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param resultIndex
     * @param translatedResultSet
     * @return
     */
    public Object getNextResult(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, int resultIndex, Object translatedResultSet) throws SiapiException;

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param spellCorrectionIndex
     * @param translatedResultSet
     * @return
     */
    public Object getNextSpellCorrection(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, int spellCorrectionIndex, Object translatedResultSet);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param translatedResult
     * @return
     */
    public Date translateResultDate(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object translatedResult);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param translatedResult
     * @return
     */
    public String translateResultDescription(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object translatedResult) throws SiapiException;

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param translatedResult
     * @return
     */
    public String translateDocumentID(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object translatedResult);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param translatedResult
     * @return
     */
    public String translateResultDocumentSource(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object translatedResult);

    /**
     * Get the value of the field named 'fieldName'
     * 
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param translatedResult
     * @param fieldName
     * @return The value of the field or null if the field doesn't exist
     */
    public String getResultFieldValue(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object translatedResult, String fieldName);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param translatedResult
     * @return
     */
    public boolean translateResultFirstOfASite(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object translatedResult);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param translatedResult
     * @return
     */
    public String translateResultLanguage(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object translatedResult);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param translatedResult
     * @return
     */
    public Properties translateResultProperties(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object translatedResult);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param categoryIndex
     * @param translatedResult
     * @return
     */
    public Object getNextResultCategory(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, int categoryIndex, Object translatedResult);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param translatedResult
     * @return
     */
    public double translateResultScore(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object translatedResult);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param translatedResult
     * @return
     */
    public String translateResultTitle(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object translatedResult);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param translatedResult
     */
    public void getResultFields(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object translatedResult) throws SiapiException;

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param resultCategory
     * @return
     */
    public double translateResultCategoryConfidence(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object resultCategory);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param resultCategory
     * @return
     */
    public String translateResultCategoryTaxonomyID(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object resultCategory);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param resultCategory
     * @return
     */
    public String translateCategoryID(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object resultCategory);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param resultCategory
     * @return
     */
    public String translateCategoryLabel(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object resultCategory);
    
    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param resultCategory
     * @return
     */
    public CategoryInfo[] getPathFromRoot
    	(ApplicationInfo application, String collectionID, Query query, Object translatedQuery,
		Object resultCategory) throws SiapiException;

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param spellCorrection
     * @return
     */
    public String translateSpellCorrectionQuerySubstring(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object spellCorrection);

    /**
     * @param application
     * @param collectionID
     * @param query
     * @param translatedQuery
     * @param spellCorrection
     * @return
     */
    public String[] translateSpellCorrectionSuggestions(ApplicationInfo application, String collectionID, Query query, Object translatedQuery, Object spellCorrection);


    /**
     * @param application
     * @param collectionID
     */
    public void connect(ApplicationInfo application, String collectionID) throws SiapiException;

    /** Assuming that the searchable is connected to the underlying (checks the actual connection state). 
     * This method should retrieve the default language of the searchable from the searchable description.
     */
    public String getCollectionDefaultLanguage(ApplicationInfo application, String collectionID);

    /** A method that translates the information about the collection available at the searchable level to the programmatic space.
     * 
     * @param application application information.
     * @param collectionID The collection ID
     * @param properties Properties associated with the searchable.
     * @return The collection label.
     */
    public String getCollectionLabel(ApplicationInfo application, String collectionID, Properties properties);

	/**
	 * @param application
	 * @param collectionID
	 * @param properties
	 * @return
	 */
	public FieldInfo[] getAvailableFields(ApplicationInfo application, String collectionID, Properties properties);

	/**
	 * @param application
	 * @param query
	 * @param translatedQuery
	 * @param value
	 */
	public void setAclConstraint(ApplicationInfo application, Query query, Object translatedQuery, String value);

	/**
	 * @param application
	 * @param collectionID
	 * @param properties
	 * @param queryString
	 * @return
	 */
	public SpellCorrection[] getSpellCorrections
	    (ApplicationInfo application, String collectionID, Properties properties, String queryString) throws SiapiException;

	/**
	 * @param attributeType
	 * @return
	 */
	public String[] getAvailableAttributeValues(int attributeType);

	/**
	 * @param properties
	 */
	public void init(Properties properties) throws SiapiException;

	/**
	 * @param application
	 * @param query
	 * @param translatedQuery
	 * @param restriction
	 * @param fieldName
	 * @param term
	 */
	public void addOpaqueTerm(ApplicationInfo application, Query query, Object translatedQuery, int restriction, String fieldName, String term);
}
