/*
 * Holds the JSON body for a sentence search, built in a single constructor call. Lombok @Data
 * supplies the getters through which the fields are serialized. The constructor sets fixed
 * duplicate-removal settings, sentence-level scoring and a list of response fields. It also turns
 * the sentence length span into a range constraint.
 */
package com.ibm.hrl.debater.clients.index_searcher;

import com.ibm.hrl.debater.clients.Span;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class SentenceQueryRequest {
    private Map<String, Object> query;
    /**
     * The constructor always assigns from and size from its arguments, so these initial values are
     * overwritten.
     */
    private int from = 0;
    private int size = 12000;
    private boolean useProfile = false;
    private Map<String, Object> sentenceMetaDataConstraint;
    private Map<String, Object> duplicatesRemovalConfiguration = new HashMap<String, Object>();
    private String scoringScope;
    private List<String> sentenceResponseFields;

    public SentenceQueryRequest(Map<String, Object> query, int start, int size, Span sentenceLength){
        this.query = query;
        // sentenceLength must be non-null, because its start and end are read directly.
        this.sentenceMetaDataConstraint = getLengthConstrains(sentenceLength.getStart(),sentenceLength.getEnd());
        duplicatesRemovalConfiguration.put("duplicatesFactor", 1.1);
        duplicatesRemovalConfiguration.put("duplicatesRemovalOption", "NON_ALPHA_NUMERIC_DUPLICATES_REMOVAL");
        scoringScope = "SentenceLevelScore";
        // cleanSentenceText is among these fields, and it is the one IndexSearcherClient reads
        // from each result.
        sentenceResponseFields = Arrays.asList("cleanSentenceText", "spanStart", "spanEnd", "sentenceConceptsTypesAndSpans",
                "parentArticleId", "sentencePosition");
        this.from = start;
        this.size = size;
    }

    /**
     * Builds a range query on sentenceLength that excludes the lower bound (gt) and includes the
     * upper bound (lte). A span of 5 to 40 matches lengths 6 through 40, and a span with equal
     * ends matches nothing.
     */
    private Map<String, Object> getLengthConstrains(int min_len, int max_len){
        Map<String, Object> map = new HashMap<>();
        map.put("type", "rangeFieldQuery");
        Map<String, Object> condition1 = new HashMap<>();
        condition1.put("first", "gt");
        condition1.put("second", min_len);
        map.put("condition1", condition1);
        Map<String, Object> condition2 = new HashMap<>();
        condition2.put("first", "lte");
        condition2.put("second", max_len);
        map.put("condition2", condition2);
        map.put("field", Arrays.asList("sentenceMetadataSearchableFields","sentenceLength"));
        return map;
    }

}
