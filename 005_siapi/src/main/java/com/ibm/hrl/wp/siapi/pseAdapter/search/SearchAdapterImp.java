/*
 * Translates generic search calls into requests for the search-engine client held in `pse`, then
 * turns its answers back into generic results. init must run first: it picks an EJB, SOAP or local
 * client from the properties, may wrap it for access control, and keeps the properties for
 * getAvailableSearchables. A query is a QueryParameters made by createQueryObject, which the
 * setters and add methods then change, with all query text going through updateQueryText. search
 * sends it with searchIndex2, and getNextResult turns each hit into a TreeMap that the translate
 * methods and getResultFieldValue read from.
 */
package com.ibm.hrl.wp.siapi.pseAdapter.search;

import com.ibm.hrl.portlets.WsPse.CategoryBean;
import com.ibm.hrl.portlets.WsPse.CorrectionBean;
import com.ibm.hrl.portlets.WsPse.DocumentBean;
import com.ibm.hrl.portlets.WsPse.FieldBean;
import com.ibm.hrl.portlets.WsPse.IndexStatusBean;
import com.ibm.hrl.portlets.WsPse.MimeTypeConstant;
import com.ibm.hrl.portlets.WsPse.PageBean;
import com.ibm.hrl.portlets.WsPse.QueryParameters;
import com.ibm.hrl.portlets.WsPse.QueryResults;
import com.ibm.hrl.portlets.WsPse.QueryResultsContainer;
import com.ibm.hrl.portlets.WsPse.SecureWebScannerLiteAdapter;
import com.ibm.hrl.portlets.WsPse.WebScannerLite;
import com.ibm.hrl.portlets.WsPse.WebScannerLiteImp;
import com.ibm.hrl.portlets.WsPse.WebScannerLiteImpEJBAdapter;
import com.ibm.hrl.portlets.WsPse.WebScannerLiteImpSOAPAdapter;
import com.ibm.hrl.wp.siapi.generic.common.CategoryInfoImp;
import com.ibm.hrl.wp.siapi.generic.query.OpaqueTermImp;
import com.ibm.hrl.wp.siapi.generic.search.FieldInfoImp;
import com.ibm.hrl.wp.siapi.generic.search.SearchAdapter;
import com.ibm.hrl.wp.siapi.generic.search.SearchFactoryImp;
import com.ibm.hrl.wp.siapi.generic.search.SpellCorrectionImp;
import com.ibm.hrl.wp.siapi.pseAdapter.browse.BrowseAdapterImp;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.query.OpaqueTerm;
import com.ibm.siapi.search.FieldInfo;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.SearchService;
import com.ibm.siapi.search.Searchable;
import com.ibm.siapi.search.SpellCorrection;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.datastore.PseCollectionDescriptor;
import com.ibm.wps.datastore.PseCollectionDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class SearchAdapterImp extends SearchFactoryImp implements SearchAdapter {
	
	/** The copyright statement. */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/** Lazily loaded class references */
	static Class searchAdapterImpClass;
	/**
	 * Both class references start null and are filled by loadClass the first time they are needed,
	 * once by the logger's static initializer and once in getAvailableSearchables, and are reused
	 * after that.
	 */
	static Class pseCollectionDescriptorHomeClass;
	
	/** The logger to use */
	private final static Logger logger = LogManager.getLogManager().getLogger(
		(searchAdapterImpClass == null) ? (searchAdapterImpClass = SearchAdapterImp.loadClass(
		"com.ibm.hrl.wp.siapi.pseAdapter.search.SearchAdapterImp")) : searchAdapterImpClass);

    /** The search engine client */
	private WebScannerLite pse = null;
	
	/**
	 * Adapter properties stored by init. While they are null, getAvailableSearchables returns
	 * null, and getHostName reads IIOP_URL and SOAP_URL from them.
	 */
	private Properties props = null;

    // keys of the result details map
	static final String VERSION = "1.0";
	/**
	 * Keys of the per-result map built by getNextResult. Document field names from
	 * getDetailedResults go into the same map, so a field named like one of these strings would
	 * overwrite that entry.
	 */
	static final String  RESULT_CATEGORIES = "0";
	static final String  RESULT_DATE = "1";
	static final String  RESULT_NAME = "2";
	static final String  RESULT_SCORE = "3";
	static final String  RESULT_SUMMARY = "4";
	static final String  RESULT_URL = "5";
	static final String  COLLECTION_ID = "7";
	static final String  RESULT_DESCRIPTION = "8";
	/**
	 * Marker that RetrieveDetails sets once the document fields have been copied into the map.
	 */
	static final String  DETAILED_RESULTS = "6";
	/**
	 * Holds the raw QueryResults hit so that getDetailedResults can later fetch its DocumentBean.
	 */
	static final String  RESULT = "7";	

	public String getVersion() {
		return VERSION;
	}

	/**
	 * Runs the QueryParameters built by createQueryObject and the setters against the collection.
	 * Any client failure becomes SiapiException(1, 1, cause). The returned container is the
	 * translatedResultSet that the getNext and translate methods receive.
	 */
	public Object search(ApplicationInfo appInfo, String collectionID, Properties props, Query query, Object translatedQuery) throws SiapiException {
		
		QueryResultsContainer result = null;
		
		try {
			result  = pse.searchIndex2(collectionID, (QueryParameters)translatedQuery);
		}
		catch (Exception e) {
			SiapiException e1 = new SiapiException(1, 1, e);
			throw e1;
		}
		
		return result;
	}

	public Object createQueryObject(ApplicationInfo appInfo, Query query) {
		// Every setter and add method casts translatedQuery back to QueryParameters, so they work
		// only on objects made here.
		QueryParameters translatedQuery = new QueryParameters();
		translatedQuery.setFieldMode("AND_MODE");
		return translatedQuery;
	}

	public void setQueryLanguage(ApplicationInfo appInfo, Query query, String language) {
		// NOT IMPLEMENTED
	}

	public void setResultRange(
		ApplicationInfo appInfo,
		Query originalQuery,
		Object translatedQuery,
		int firstRequestedResult,
		int numResults) 
	{
		// -1 means no range was asked for, so the query keeps whatever page it already had.
		if (firstRequestedResult == -1) {
			return;
		}
		QueryParameters query = (QueryParameters)translatedQuery;
		PageBean page  = new PageBean();
		page.setStart(firstRequestedResult);
		// The end is start plus count, for example first result 20 with 10 results gives a page
		// from 20 to 30.
		page.setEnd(firstRequestedResult + numResults);
		query.setResultPage(page);
	}

	public void setPredefinedResultsEnabled(
		ApplicationInfo appInfo,
		Query originalQuery,
		Object translatedQuery,
		boolean predefinedResultsEnabled) 
	{
		// NOT IMPLEMENTED
	}

	public void setQueryProperties(
		ApplicationInfo appInfo,
		Query originalQuery,
		Object translatedQuery,
		Properties queryProperties) 
	{
		// NOT IMPLEMENTED
	}

	public void setResultCategoryDetailLevel(
		ApplicationInfo appInfo,
		Query originalQuery,
		Object translatedQuery,
		int resultCategoriesDetailLevel) 
	{
		// NOT IMPLEMENTED
	}

	public void setReturnedFields(
		ApplicationInfo appInfo,
		Query originalQuery,
		Object translatedQuery,
		String[] returnedFields) 
	{
		// NOT IMPLEMENTED
	}

	public void setSiteCollapsingEnabled(
		ApplicationInfo appInfo,
		Query originalQuery,
		Object translatedQuery,
		boolean siteCollapsingEnabled) 
	{
		// NOT IMPLEMENTED
	}

	public void setSortKey(
		ApplicationInfo appInfo,
		Query originalQuery,
		Object translatedQuery,
		String sortKey) throws SiapiException 
	{
		// A null key or "none" sets no sort, leaving the engine's own order.
		if ((sortKey == null) || (sortKey.equals("none"))) {
			return;
		}
		QueryParameters query = (QueryParameters)translatedQuery;
		// The generic names map to engine names: "date" stays "date" and "relevance" becomes
		// "score". Any other key raises SiapiException(1, 8).
		if (sortKey.equals("date")) {
			query.setSortBy("date");
		}
		else if ( sortKey.equals("relevance") ) {
			query.setSortBy("score");
		}
		else if (sortKey != null) {
					SiapiException e = new SiapiException(1, 8);
					throw e;
		}
		
	}

	public void setPoolSize(
		ApplicationInfo appInfo,
		Query originalQuery,
		Object translatedQuery,
		int sortPoolSize) 
	{
		// NOT IMPLEMENTED
	}

	public void setSpellCorrectionEnabled(
		ApplicationInfo appInfo,
		Query originalQuery,
		Object translatedQuery,
		boolean spellCorrectionEnabled) 
	{
		QueryParameters query = (QueryParameters)translatedQuery;
		// The flag is passed through unchanged, so false switches spell correction off as well as
		// true switching it on.
		query.setDoSpellCorrections(spellCorrectionEnabled);
	}

	public void setQueryText(
		ApplicationInfo appInfo,
		Query originalQuery,
		Object translatedQuery,
		String queryText) 
	{
		// A null text leaves the query as it was.
		if (queryText == null) {
			return;
		}
		QueryParameters query = (QueryParameters)translatedQuery;
		updateQueryText(query, queryText);
	}

	/**
	 * Appends to any earlier text with one space, so successive calls build a single query string.
	 * For example "+a" then "-b" gives "+a -b". Apart from the '*' in addQueryWord, every method
	 * that changes query text goes through here.
	 */
	private void updateQueryText(QueryParameters query, String newQueryText) {
		String previousText = query.getQuery();
		if (previousText != null) {
			newQueryText = previousText + " " + newQueryText;
		}
		query.setQuery(newQueryText);
	}

	public void addAttributeConstraint(
		ApplicationInfo appInfo,
		Query originalQuery,
		Object translatedQuery,
		int appearanceModifier,
		int attributeID,
		String attributeValue) 
	{
		// -3: content mime type attribute
		if (attributeID == -3) {
			// Only attribute -3 has an effect; other attribute IDs and the appearance modifier are
			// ignored.
			QueryParameters query = (QueryParameters)translatedQuery;
			query.setMimeType(attributeValue);
		}
	}

	public void addCategoryConstraint(
		ApplicationInfo appInfo,
		Query originalQuery,
		Object translatedQuery,
		int appearanceModifier,
		String categoryTaxonomyID,
		String categoryID,
		boolean includeNarrowerCategories) 
	{
		// The category array grows by one copy per call, so constraints pile up in call order.
		// Only the category ID is used; the taxonomy, the modifier and the narrower-categories
		// flag are not.
		QueryParameters query = (QueryParameters)translatedQuery;
		CategoryBean[] cbeans = query.getCategories();
		CategoryBean cbean = new CategoryBean();
		cbean.setId(categoryID);
		CategoryBean[] newCbeans = null;
		if (cbeans != null) {
			newCbeans = new CategoryBean[cbeans.length + 1];
			System.arraycopy(cbeans, 0, newCbeans, 0, cbeans.length);
			newCbeans[cbeans.length] = cbean;
		}
		else {
			newCbeans = new CategoryBean[1];
			newCbeans[0] = cbean;
		}
		query.setCategories(newCbeans);
		// At log level 110, each call logs the whole accumulated list, not just the category just
		// added.
		if ( logger.isLogging(110) )
			{
				for ( int i = 0; i < newCbeans.length; i++ ) 
				{
					logger.entry(110, "Adding category conditition for category: " + newCbeans[i].getId());
				}
			}
	}

	public void beginOrTerm(ApplicationInfo appInfo, Query originalQuery, Object translatedQuery) {
		// NOT IMPLEMENTED
	}

	public void endOrTerm(ApplicationInfo appInfo, Query originalQuery, Object translatedQuery) {
		// NOT IMPLEMENTED
	}

	/**
	 * With a field name the phrase becomes field:"phrase"; without one, a phrase of several words
	 * is quoted and a single word (addQueryWord comes this way) is not. Modifier -4 stores the pair as a
	 * FieldBean and leaves the text alone. -2 prefixes "+", -3 prefixes "-", -1 adds the text as
	 * is, and any other value adds nothing.
	 */
	public void addQueryPhrase(
		ApplicationInfo appInfo,
		Query query,
		Object translatedQuery,
		int appearanceModifier,
		String fieldName,
		String phrase) 
	{
		String newText = null;
		if (fieldName != null) {
			newText = fieldName +":\"" + phrase + "\"";
		}
		else {
			newText = phrase.indexOf(' ') < 0 ? phrase : "\"" + phrase + "\"";
		}
		switch (appearanceModifier) {
		case -4:
			// With modifier -4 and no field name, the call changes nothing.
			if (fieldName != null) {
					FieldBean[] fbeans = ((QueryParameters)translatedQuery).getFields();
					FieldBean fbean = new FieldBean();
					fbean.setName(fieldName);
					fbean.setVal(phrase);
				FieldBean[] nFbeans = null;
					// The field array grows by copying, in the same way as the category array in
					// addCategoryConstraint.
					if (fbeans != null) {
						nFbeans = new FieldBean[fbeans.length + 1];
						System.arraycopy(fbeans, 0, nFbeans, 0, fbeans.length);
					nFbeans[fbeans.length] = fbean;
					}
					else {
						nFbeans = new FieldBean[1];
						nFbeans[0] = fbean;
					}
					((QueryParameters)translatedQuery).setFields(nFbeans);
				}
			break;
		case -2:
			updateQueryText((QueryParameters)translatedQuery, "+"+newText);
			break;
		case -3:
			updateQueryText((QueryParameters)translatedQuery, "-"+newText);
			break;
		case -1:
			updateQueryText((QueryParameters)translatedQuery,newText);
			break;
		default:
		}
	}

	public void addQueryWord(
		ApplicationInfo appInfo,
		Query query,
		Object translatedQuery,
		int appearanceModifier,
		String fieldName,
		int matchType,
		String word) 
	{
		// Words reuse phrase handling first. For a prefix match, '*' is then added to the end of
		// the whole query text, which is where the word was just appended. For example, modifier
		// -2 and word "comp" give "+comp" and then "+comp*"; with field "title" they give
		// title:"comp"*. Modifier -4 is excluded because it does not touch the text.
		addQueryPhrase(appInfo, query, translatedQuery, appearanceModifier, fieldName, word);
		// -3: prefix match
		if ( matchType == -3 && appearanceModifier >= -3 && appearanceModifier <= -1 ) {
					QueryParameters queryParameters = (QueryParameters)translatedQuery;
					String queryText = queryParameters.getQuery();
					if (null != queryText) {
						queryText = queryText + '*';
						queryParameters.setQuery(queryText);
					}
		}
	}

	public void addRangeConstraint(
		ApplicationInfo appInfo,
		Query originalQuery,
		Object translatedQuery,
		int appearanceModifier,
		boolean lowerInclusive,
		String fieldName,
		double lowerBound,
		boolean upperInclusive,
		double upperBound,
		boolean hasUpperBound) 
	{
		// NOT IMPLEMENTED
	}

	public int translateAvailableNumberOfResults(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResultSet) 
	{
		// Reports the engine's total hit count, not the number of hits in the returned page.
		return ((QueryResultsContainer)translatedResultSet).getTotalNumberOfResults();
	}

	public int translateEstimatedNumberOfResults(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResultSet) 
	{
		// NOT IMPLEMENTED
		return 0;
	}

	public boolean translateEvaluationTruncated(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResultSet) 
	{
		QueryResultsContainer result = (QueryResultsContainer)translatedResultSet;
		// Only the truncated-expansion status counts as truncated; every other status returns
		// false.
		if  (result.getResultStatus() == QueryResultsContainer.STATUS_TRUNCATED_EXPANSION) {
			return true;
		}
		else {
			return false;
		}
	}

	public int translateHasUnconstrainedResults(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResultSet) 
	{
		// NOT IMPLEMENTED
		return -1;
	}

	public Object getNextPredefinedResult(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		int predefinedResultIndex,
		Object translatedResultSet) 
	{
		// NOT IMPLEMENTED
		return null;
	}

	public Properties translateResultSetProperties(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResultSet) 
	{
		// NOT IMPLEMENTED
		return null;
	}

	public long translateQueryEvaluationTime(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResultSet) 
	{
		// Evaluation time is always reported as 0.
		return 0;
	}

	public Object getNextResult(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		int resultIndex,
		Object translatedResultSet)  throws SiapiException
	{
		QueryResultsContainer results = (QueryResultsContainer)translatedResultSet;
		// Returns null once the index passes the last returned hit.
		if (resultIndex < results.getSearchResult().length) {
			QueryResults result = results.getSearchResult()[resultIndex];
			
			// This must stay a TreeMap, because getResultFieldValue casts the result back to
			// TreeMap.
			Map resultDetails = new TreeMap();
			copyDetails(resultDetails, result);
						
			resultDetails.put(RESULT, result);
			// Document fields are loaded here for every hit, and the DETAILED_RESULTS marker lets
			// a later getResultFields call skip the fetch.
			RetrieveDetails(appInfo, collectionID, resultDetails);
			return resultDetails;
		}
		else {
			return null;
		}
	}

	private void copyDetails(Map resultDetails, QueryResults result) {

		setIfNotNull(RESULT_CATEGORIES, resultDetails, result.getCategories());
		// translateResultDate casts this entry to String and parses it as milliseconds since the
		// epoch; for example "0" gives the epoch itself.
		setIfNotNull(RESULT_DATE, resultDetails, result.getDate());
		setIfNotNull(RESULT_NAME, resultDetails, result.getName());
		// The score is boxed as a Float, so it is never null and this key is always present for
		// translateResultScore.
		setIfNotNull(RESULT_SCORE, resultDetails, new Float(result.getScore()));
		setIfNotNull(RESULT_SUMMARY, resultDetails, result.getSummary());
		setIfNotNull(RESULT_URL, resultDetails, result.getUrl());
		
	}

	private void setIfNotNull(String fieldName, Map resultDetails, Object fieldValue) {
		// Null values leave their key absent, so readers get null for them rather than a stored
		// null.
		if (fieldValue != null) {
			resultDetails.put(fieldName, fieldValue);
		}
	}

	public Object getNextSpellCorrection(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		int spellCorrectionIndex,
		Object translatedResultSet)	
	{
		QueryResultsContainer results = (QueryResultsContainer)translatedResultSet;
		CorrectionBean[] corrections = results.getCorrections();
		// No corrections, or an index past the end, gives null.
		if ((corrections != null) && (spellCorrectionIndex < corrections.length)) {
			CorrectionBean correction = corrections[spellCorrectionIndex];
			return correction;
		}
		else {
			return null;
		}
	}

	public Date translateResultDate(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResult) 
	{
		Map resultDetails = (Map)translatedResult;
		String date = (String)resultDetails.get(RESULT_DATE);
		if (date != null) {
			// A date string that is not a whole number throws NumberFormatException.
			return new Date(Long.parseLong(date));
		}
		else {
			return null;
		}
	}

	public String translateResultDescription(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResult) 
		throws SiapiException
	{
		Map resultDetails = (Map)translatedResult;
		// The description returned is the hit's summary.
		return (String)resultDetails.get(RESULT_SUMMARY);
	}
	
	/**
	 * Copies document fields into the map at most once per map; the "OK" marker turns repeat calls
	 * from getNextResult and getResultFields into no-ops.
	 */
	private void RetrieveDetails(ApplicationInfo appInfo,
								 String collectionID,
								 Map resultDetails )
	throws SiapiException
	{
		if ( resultDetails.get(DETAILED_RESULTS) == null )
		{
			getDetailedResults(appInfo, collectionID, resultDetails );
			resultDetails.put(DETAILED_RESULTS, "OK");
		}
	}

	private void getDetailedResults(
		ApplicationInfo appInfo,
		String collectionID,
		Map	resultDetails ) throws SiapiException {
			
			DocumentBean doc = null;
			
			try
			{
				// Fetching the DocumentBean is the step that can fail here, and its failure
				// becomes SiapiException(1, 1, cause).
				QueryResults q=((QueryResults)resultDetails.get(RESULT));
				doc =q.getDocumentBean() ;
			}
			catch (Exception e)
			{
				SiapiException e1 = new SiapiException(1, 1, e);
				throw e1;
			}
			
			// Updated fields take precedence; the original document fields are used only when
			// there are no updated fields or the array is empty.
			FieldBean [] fields= doc.getUpdatedFields();
			
			if (fields == null || fields.length == 0) 
			{
				fields= doc.getDocFields();
			}

			for ( int i =0; i < fields.length; i++ )
			{
				// Field names are stored exactly as given. Because getResultFieldValue lowercases
				// its lookup name, a field whose name has capital letters cannot be found through
				// it.
				resultDetails.put(fields[i].getName(), fields[i].getVal()); 
			}
		}
	
	
	

	public String translateDocumentID(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResult) 
	{
		// The hit URL serves as the document ID, and translateResultDocumentSource returns the
		// same value.
		return (String)((Map)translatedResult).get(RESULT_URL);
	}

	public String translateResultDocumentSource(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResult) 
	{
		return (String)((Map)translatedResult).get(RESULT_URL);
	}

	public String getResultFieldValue(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResult,
		String fieldName) 
	{
		TreeMap r = (TreeMap)translatedResult;
		// The lookup name is lowercased and the value returned through toString, so the score
		// entry, for example, comes back as a string such as "0.5".
		Object value= r.get(fieldName.toLowerCase());
		if ( value!= null )
		{
			return value.toString();	
		}
		else
		{
			return null;
		}
		
		
	}

	public boolean translateResultFirstOfASite(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResult) 
	{
		// NOT IMPLEMENTED
		return false;
	}

	public String translateResultLanguage(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResult) 
	{
		// NOT IMPLEMENTED
		return null;
	}

	public Properties translateResultProperties(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResult) 
	{
		// NOT IMPLEMENTED
		return null;
	}

	public Object getNextResultCategory(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		int categoryIndex,
		Object translatedResult) 
	{
		Map r = ((Map)translatedResult);
		// Categories are the array copied from the hit by copyDetails, and are absent when the hit
		// had none.
		CategoryBean[] cbeans = (CategoryBean[])r.get(RESULT_CATEGORIES);
		if (cbeans == null) {
			return null;
		}
		try {
			// An index outside the array, negative or too large, is caught and returns null, which
			// ends the iteration.
			return cbeans[categoryIndex];
		} catch (ArrayIndexOutOfBoundsException e) {
			return null;
		}
	}

	public double translateResultScore(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResult) 
	{
		// Safe to unbox without a null check, because copyDetails always stores a Float score.
		return ( (Float) ((Map)translatedResult).get(RESULT_SCORE)).doubleValue();
	}

	public String translateResultTitle(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResult) 
	{
		return (String)((Map)translatedResult).get(RESULT_NAME);
	}

	public double translateResultCategoryConfidence(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResultCategory) 
	{
		// NOT IMPLEMENTED
		return 0;
	}

	public String translateResultCategoryTaxonomyID(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResultCategory) 
	{
		// NOT IMPLEMENTED
		return null;
	}

	public String translateCategoryID(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedCategory) 
	{
		// Category IDs and labels come from the CategoryBean returned by getNextResultCategory.
		return ((CategoryBean)translatedCategory).getId();
	}

	public String translateCategoryLabel(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery, 
		Object translatedQuery,
		Object translatedCategory) 
	{
		return ((CategoryBean)translatedCategory).getName();
	}

	public String translateSpellCorrectionQuerySubstring(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedSpellCorrection)
	{
		CorrectionBean correctionImp = (CorrectionBean)translatedSpellCorrection;
		// A correction's query substring is the original misspelt word, and its suggestions are
		// the engine's corrections.
		return correctionImp.getOriginalWord();
	}

	public String[] translateSpellCorrectionSuggestions(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedSpellCorrection)
	{
		CorrectionBean correctionImp = (CorrectionBean)translatedSpellCorrection;
		return correctionImp.getCorrections();
	}

	public Searchable[] getAvailableSearchables(
		SearchService searchService,
		ApplicationInfo appInfo) 
	{
		// Before init has stored properties, no searchables are returned.
		if (null == props) {
			return null;
		}
		
		ArrayList searchables = new ArrayList();		
		try {
			PseCollectionDescriptorHome collectionsHome = 
				(PseCollectionDescriptorHome) ResourceHomeFactory.getResourceHome(
					(pseCollectionDescriptorHomeClass == null) ? (pseCollectionDescriptorHomeClass = SearchAdapterImp.loadClass(
							"com.ibm.wps.datastore.PseCollectionDescriptorHome")) : pseCollectionDescriptorHomeClass, null);
						
			List indexes=new ArrayList();
			// Collections are looked up by the same host value that decided the client type in
			// init.
			String hostname=getHostName();
			indexes = collectionsHome.findByHostName(hostname);
			Iterator iterator = indexes.listIterator();
			while (iterator.hasNext()) {
				PseCollectionDescriptor descriptor = (PseCollectionDescriptor) iterator.next();
				String  collectionName = descriptor.getCollectionName();
				Searchable searchable = null;

				// Collections that the search service cannot open are skipped, so the array can be
				// shorter than the list of descriptors.
				try {
					searchable = searchService.getSearchable(appInfo, collectionName);
				}
				catch (Exception e){
					continue;
				}
				searchables.add(searchable);
			}
		}

		catch (Exception e) {
		 // Any failure in the descriptor lookup returns null rather than a partial list.
		 return null;
        }

		return (Searchable[]) searchables.toArray(new Searchable[searchables.size()]);
	}

	/**
	 * IIOP_URL is tried first, then SOAP_URL, and "localhost" is the fallback. An empty string
	 * counts the same as an unset property, matching the order init uses.
	 */
	private String getHostName() {
		
		Hashtable hprops = new Hashtable(props);
		String host;
		host = props.getProperty("IIOP_URL");
		if (host != null && !host.equals("")) 
			return host;
		host = props.getProperty("SOAP_URL");
		if (host != null && !host.equals("")) 
			return host;
        return new String("localhost");
	}

	/**
	 * Checks the collection by asking for its index status. A client failure becomes
	 * SiapiException(2, 1, cause), and a null status becomes SiapiException(2, 9).
	 */
	public void connect(ApplicationInfo appInfo, String collectionID) throws SiapiException {
		IndexStatusBean isb = null;
		try 
		{
			 isb=pse.getIndexStatus(collectionID);
		}
		catch (Exception e)
		{
			SiapiException e1 = new SiapiException(2, 1, e);
			throw e1;
		}
		
		if (isb==null)
		{
			SiapiException e1 = new SiapiException(2, 9);
			throw e1;		
		}
	}

	public void setReturnedAttributes(ApplicationInfo appInfo, Query query, Object translatedQuery, HashMap attributes) {
		// NOT IMPLEMENTED
	}

	public void setSortOrder(ApplicationInfo appInfo, Query query, Object translatedQuery, int order) {
		// NOT IMPLEMENTED
	}

	public CategoryInfo[] getPathFromRoot(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResultCategory) 
	throws SiapiException
	{
	//  getPath from root
		CategoryInfoImp cinfo=new CategoryInfoImp();
		// Only the category ID is carried over; BrowseAdapterImp resolves the path using this
		// adapter's client.
		cinfo.setID(((CategoryBean) translatedResultCategory).getId());
		return 	BrowseAdapterImp.getPSEPathFromRoot(pse, cinfo, collectionID);
	}

	public void getResultFields(
		ApplicationInfo appInfo,
		String collectionID,
		Query originalQuery,
		Object translatedQuery,
		Object translatedResult) 
	throws SiapiException
	{
		// Details are fetched only when the query asked for returned fields. Maps from
		// getNextResult already carry the marker, so this call does nothing for them.
		if (originalQuery.getReturnedFields() != null) 
		{
			Map resultDetails = (Map)translatedResult;
			RetrieveDetails(appInfo, collectionID, resultDetails );
		}
	}

	public String getCollectionDefaultLanguage(ApplicationInfo appInfo, String collectionID) {
	// NOT IMPLEMENTED
		return null;
	}

	public String getCollectionLabel(ApplicationInfo appInfo, String collectionID, Properties conversionProperties) {
		// The label is simply the collection ID.
		return collectionID;
	}

	public FieldInfo[] getAvailableFields(
		ApplicationInfo appInfo,
		String collectionID,
		Properties conversionProperties) 
	{
		// The same five fields are reported for every collection, each both returnable and
		// searchable.
		String [] fields = new String [] { "author","description","keywords","subject","title" };
		List fieldsList= new ArrayList();
		for ( int i = 0; i< fields.length; i++ )
		{
			FieldInfoImp  finfo = new FieldInfoImp();
			finfo.setID(fields[i]);
			finfo.setReturnable(true);
			finfo.setFieldSearchable(true);
			fieldsList.add(finfo);
		}
		
		return (FieldInfo[]) fieldsList.toArray(new FieldInfo[fieldsList.size()]);
	}

	public OpaqueTerm createOpaqueTerm(String querySyntaxID, String querySyntax, int appearanceModifier) throws SiapiException {
		OpaqueTermImp opaqueTerm = new OpaqueTermImp();
		opaqueTerm.setQueryString(querySyntaxID);
		opaqueTerm.setQuerySyntaxID(querySyntax);
		opaqueTerm.setAppearanceModifier(appearanceModifier);
		return opaqueTerm;
	}

//	  ACL
	  public void setAclConstraint(
		ApplicationInfo appInfo,
		Query originalQuery,
		Object translatedQuery,
		String aclConstraints) 
	{
		// A non-null constraint string is sent as a one-element ACL array; null leaves the query's
		// ACL untouched.
		if ( aclConstraints != null ) {
			((QueryParameters)translatedQuery).setAcl(new String [] { aclConstraints } );
		}
	  }

	public SpellCorrection[] getSpellCorrections(
		ApplicationInfo appInfo,
		String collectionID,
		Properties queryProperties,
		String queryString) 
		throws SiapiException
	{
		// Runs a separate bare query with spell correction switched on, carrying no page, sort,
		// category or ACL settings.
		QueryParameters query = new QueryParameters();
		QueryResultsContainer result = null;
		query.setQuery(queryString);
		query.setDoSpellCorrections(true);
		try
		{
			result = pse.searchIndex2(collectionID, query);
		}
		catch (Exception e)
		{
			SiapiException e1 = new SiapiException(1, 1, e);
			throw e1;
		}
		
		CorrectionBean translatedCorrections[] = result.getCorrections();
		// A null correction list becomes an empty array, so callers get an empty array rather than
		// null.
		if (translatedCorrections == null) {
			translatedCorrections = new CorrectionBean[0];
		}
		SpellCorrectionImp[] corrections = null;
		corrections = new SpellCorrectionImp[translatedCorrections.length];
		for (int i = 0; i < translatedCorrections.length; i++) {
			corrections [i] = new SpellCorrectionImp();
			corrections [i].setQuerySubstring(translatedCorrections[i].getOriginalWord());
			corrections[i].setSuggestions(translatedCorrections[i].getCorrections());
		}
		return corrections;
	}
	
	/**
	 * MimeTypeConstant supplies the values for the -3 mime type attribute; any other attribute ID
	 * returns null.
	 */
	public String[] getAvailableAttributeValues(int attributeId) {
	  // only the content mime type attribute (-3) has known values
	  if (attributeId != -3)
		return null;
	
	  else
		return MimeTypeConstant.getAllMimeTypes();
	}

	/**
	 * @see com.ibm.siapi.search.SearchService#init(java.util.Properties)
	 * @param aProps  the adapter properties
	 */
	public void init( Properties aProps )
									throws com.ibm.siapi.SiapiException
	{
		// The client is chosen from the properties. A non-empty IIOP_URL gives the EJB adapter
		// built from all properties. Otherwise a non-empty SOAP_URL gives the SOAP adapter.
		// Otherwise the local client is used. Each construction failure becomes SiapiException(2,
		// 1, cause).
		props = aProps; // used in getAvailableSearchables method.
		Hashtable hprops = new Hashtable(aProps);
		String iiopURL = aProps.getProperty("IIOP_URL");
		if (iiopURL != null && !iiopURL.equals("")) {
			try
			{
				pse = new WebScannerLiteImpEJBAdapter(hprops);
			}

						catch (Exception e)
						{
								SiapiException e1 = new SiapiException(2, 1, e);
								throw e1;
						}
		}
		else {
			String url = aProps.getProperty("SOAP_URL");
			if (url != null && !url.equals("")) {
			  try
			  {
				  pse = new WebScannerLiteImpSOAPAdapter(url);
					pse.setProp(hprops);
			  }

							catch (Exception e)
							{
									SiapiException e1 = new SiapiException(2, 1, e);
									throw e1;
							}
			}
			else {
				pse = new WebScannerLiteImp();
				try {
					pse.setProp(hprops);
				}
				catch (Exception e) {
					SiapiException e1 = new SiapiException(2, 1, e);
					throw e1;
				}
			}

      // This block is reached only when IIOP_URL is unset, so the EJB client from the first branch
      // is never wrapped.
      try
      {
				ACManager.getAccessControl();
	      try
				{
					// Wraps whichever SOAP or local client was just made, using the USER_ID
					// property, so later searches go through the wrapper.
					pse = new SecureWebScannerLiteAdapter(pse, (String)aProps.get("USER_ID"));
				}
										catch (Exception e)
											{
													SiapiException e1 = new SiapiException(2, 1, e);
													throw e1;
											}

	    }
    // thrown when no access control is available
	    catch (IllegalStateException e)
	    {
        //Access control is turned off.  
      }
		}
	}


public void addOpaqueTerm(
	ApplicationInfo appInfo,
	Query originalQuery,
	Object translatedQuery,
	int appearanceModifier,
	String querySyntaxID,
	String querySyntax) 
{
	// Only querySyntaxID is appended to the query text; the modifier and querySyntax are not used.
	updateQueryText((QueryParameters)translatedQuery, querySyntaxID);
}

		/**
		 * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so the logger's
		 * static initializer can call this without a try block.
		 */
		static Class loadClass(String className) {
			try {
				return Class.forName(className);
			}
			catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
		}

	}
