/*
 * Holds the outcome of one search: counts, flags, properties, timing, and arrays of results,
 * predefined results and spell corrections. translate() fills every field by asking the
 * SearchAdapter for each value from the engine's raw result set, in a fixed order. The three
 * arrays are pulled item by item by index until the adapter returns null. Each item is wrapped in
 * a ResultImp or SpellCorrectionImp that fills itself from the raw item through the same adapter.
 * The setters let a caller build the object by hand, and the getters hand back the stored objects
 * themselves.
 */
package com.ibm.hrl.wp.siapi.generic.search;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.Result;
import com.ibm.siapi.search.ResultSet;
import com.ibm.siapi.search.SpellCorrection;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ResultSetImp implements ResultSet
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * The count SearchableImp.count returns, as the adapter reports it for the raw result set.
     */
    private int availableNumberOfResults;
    private int estimatedNumberOfResults;
    private Result[] predefinedResults;
    private Properties properties;
    private long queryEvaluationTime;
    private SpellCorrection[] spellCorrections;
    /**
     * Kept as the int the adapter returns; this class gives its values no meaning.
     */
    private int hasUnconstrainedResults;
    private boolean evaluationTruncated;

    /**
     * Holds the main results. It stays separate from predefinedResults, and translate fills each
     * from its own adapter call.
     */
    private Result[] results;

    /* (non-Javadoc)
     * @see com.ibm.siapi.search.ResultSet#getAvailableNumberOfResults()
     */
    public int getAvailableNumberOfResults()
    {
        return this.availableNumberOfResults;
    }

    /* (non-Javadoc)
     * @see com.ibm.siapi.search.ResultSet#getEstimatedNumberOfResults()
     */
    public int getEstimatedNumberOfResults()
    {
        return this.estimatedNumberOfResults;
    }

    /* (non-Javadoc)
     * @see com.ibm.siapi.search.ResultSet#isEvaluationTruncated()
     */
    public boolean isEvaluationTruncated()
    {
        return this.evaluationTruncated;
    }

    /* (non-Javadoc)
     * @see com.ibm.siapi.search.ResultSet#hasUnconstrainedResults()
     */
    public int hasUnconstrainedResults()
    {
        return this.hasUnconstrainedResults;
    }

    /* (non-Javadoc)
     * @see com.ibm.siapi.search.ResultSet#getPredefinedResults()
     */
    public Result[] getPredefinedResults()
    {
        return this.predefinedResults;
    }

    /* (non-Javadoc)
     * @see com.ibm.siapi.search.ResultSet#getProperties()
     */
    public Properties getProperties()
    {
        return this.properties;
    }

    /* (non-Javadoc)
     * @see com.ibm.siapi.search.ResultSet#getQueryEvaluationTime()
     */
    public long getQueryEvaluationTime()
    {
        return this.queryEvaluationTime;
    }

    /* (non-Javadoc)
     * @see com.ibm.siapi.search.ResultSet#getSpellCorrections()
     */
    public SpellCorrection[] getSpellCorrections()
    {
        return this.spellCorrections;
    }

    
    /**
     * @param availableNumberOfResults The availableNumberOfResults to set.
     */
    public void setAvailableNumberOfResults(int availableNumberOfResults)
    {
        this.availableNumberOfResults = availableNumberOfResults;
    }

    
    /**
     * @param estimatedNumberOfResults The estimatedNumberOfResults to set.
     */
    public void setEstimatedNumberOfResults(int estimatedNumberOfResults)
    {
        this.estimatedNumberOfResults = estimatedNumberOfResults;
    }

    
    /**
     * @param evaluationTruncated The evaluationTruncated to set.
     */
    public void setEvaluationTruncated(boolean evaluationTruncated)
    {
        this.evaluationTruncated = evaluationTruncated;
    }

    
    /**
     * @param hasUnconstrainedResults The hasUnconstrainedResults to set.
     */
    public void setHasUnconstrainedResults(int hasUnconstrainedResults)
    {
        this.hasUnconstrainedResults = hasUnconstrainedResults;
    }

    
    /**
     * @param predefinedResults The predefinedResults to set.
     */
    public void setPredefinedResults(Result[] predefinedResults)
    {
        this.predefinedResults = predefinedResults;
    }

    
    /**
     * @param properties The properties to set.
     */
    public void setProperties(Properties properties)
    {
        this.properties = properties;
    }

    
    /**
     * @param queryEvaluationTime The queryEvaluationTime to set.
     */
    public void setQueryEvaluationTime(long queryEvaluationTime)
    {
        this.queryEvaluationTime = queryEvaluationTime;
    }

    
    /**
     * @param spellCorrections The spellCorrections to set.
     */
    public void setSpellCorrections(SpellCorrection[] spellCorrections)
    {
        this.spellCorrections = spellCorrections;
    }

    
    /* (non-Javadoc)
     * @see com.ibm.siapi.search.ResultSet#getResults()
     */
    public Result[] getResults()
    {
        return this.results;
    }

    
    /**
     * @param results The results to set.
     */
    public void setResults(Result[] results)
    {
        this.results = results;
    }

    /* (non-Javadoc)
     * @see com.ibm.siapi.search.ResultSet#getProperty(java.lang.String)
     */
    public String getProperty(String property)
    {
        // Requires properties to be non-null, set by setProperties or by translate. Otherwise the
        // call throws NullPointerException rather than returning null.
        return this.properties.getProperty(property);
    }

    /**
     * Fills this result set from the adapter's translated result set.
     */
    public void translate(SearchAdapter adapter, ApplicationInfo info, String collectionID, Query query, Object translatedQuery, Object translatedResultSet) throws SiapiException
    {
        // fill available results
        this.availableNumberOfResults = adapter.translateAvailableNumberOfResults(info, collectionID, query, translatedQuery, translatedResultSet);

        // fill estimated results
        this.estimatedNumberOfResults = adapter.translateEstimatedNumberOfResults(info, collectionID, query, translatedQuery, translatedResultSet);

        // fill results truncated flag
        this.evaluationTruncated = adapter.translateEvaluationTruncated(info, collectionID, query, translatedQuery, translatedResultSet);

        // fill has unconstrained results value
        this.hasUnconstrainedResults = adapter.translateHasUnconstrainedResults(info, collectionID, query, translatedQuery, translatedResultSet);

        // fill predefined results
        Object result = null; 

        // Pulls the predefined results one by one; the adapter marks the end by returning null
        // instead of giving a count.
        ResultImp resultImp = null;
        List resultList = new ArrayList(10);
        int resultIndex = 0;
        // The post-increment passes indexes 0, 1, 2 and so on. For example, items at 0 and 1 and
        // null at 2 give a two-element array. Null at index 0 gives an empty array, never a null
        // one.
        while ((result = adapter.getNextPredefinedResult(info, collectionID, query, translatedQuery, resultIndex++, translatedResultSet)) != null)
        {
            resultImp = new ResultImp();

            // The wrapper receives the same adapter, query and translated query, so it can read
            // its own fields from the raw item.
            resultImp.translate(adapter, info, collectionID, query, translatedQuery, result);

            resultList.add(resultImp);
        }

        // The typed array has exactly the list's size, and the cast holds because only ResultImp
        // objects were added.
        this.predefinedResults = (ResultImp[]) resultList.toArray(new ResultImp[resultList.size()]);

        // fill properties
        this.properties =  adapter.translateResultSetProperties(info, collectionID, query, translatedQuery, translatedResultSet);

        // fill query evaluation time 
        this.queryEvaluationTime = adapter.translateQueryEvaluationTime(info, collectionID, query, translatedQuery, translatedResultSet);

        // fill results
        result = null; 
        // A fresh list is needed so predefined results do not end up mixed into the main results.
        resultImp = null;
        resultList = new ArrayList(10);
        resultIndex = 0;
        // Any SiapiException from getNextResult leaves translate early. The fields assigned above
        // keep their new values, while results and spellCorrections keep their old ones.
        while ((result = adapter.getNextResult(info, collectionID, query, translatedQuery, resultIndex++, translatedResultSet)) != null)
        {
            resultImp = new ResultImp();

            resultImp.translate(adapter, info, collectionID, query, translatedQuery, result);

            resultList.add(resultImp);
        }

        this.results = (ResultImp[]) resultList.toArray(new ResultImp[resultList.size()]);

        // fill spell corrections 
        Object spellCorrection = null; 

        SpellCorrectionImp spellCorrectionImp = null;
        // The list is reused by name only; a new instance keeps spell corrections apart from the
        // results collected above.
        resultList = new ArrayList(10);
        int spellCorrectionIndex = 0;
        while ((spellCorrection = adapter.getNextSpellCorrection(info, collectionID, query, translatedQuery, spellCorrectionIndex++, translatedResultSet)) != null)
        {
            spellCorrectionImp = new SpellCorrectionImp();

            spellCorrectionImp.translate(adapter, info, collectionID, query, translatedQuery, spellCorrection);

            resultList.add(spellCorrectionImp);
        }

        // The array is typed SpellCorrection[] because the field and getter use the interface
        // type.
        this.spellCorrections = (SpellCorrection[]) resultList.toArray(new SpellCorrection[resultList.size()]);
    }
}
