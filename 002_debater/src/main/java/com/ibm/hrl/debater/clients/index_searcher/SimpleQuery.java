/*
 * Builds a sentence query as a map. Callers create it with an order flag and slop, append clause
 * groups through the add methods, then call getSentenceQuery. Each add call appends one inner list
 * of element maps, and each map pairs a value with a searchable field tag (Concept, Normalized or
 * Type). getSentenceQuery wraps the accumulated groups with the query type, slop and order flag.
 */
package com.ibm.hrl.debater.clients.index_searcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class SimpleQuery {

    public enum QueryType {
        simpleQuery;
    }

    private boolean isOrdered = true;
    private QueryType queryType = QueryType.simpleQuery;
    private int slop = 50;
    private List<List<Map<String, Object>>> andElements;

    /**
     * window_size becomes the slop value sent in the query, replacing the default of 50.
     */
    public SimpleQuery(boolean is_ordered, int window_size){
        this.isOrdered=is_ordered;
        this.slop=window_size;
        andElements = new ArrayList<>();
    }

    private static Map<String, Object> getElement(String value, String field){
        Map<String, Object> map = new HashMap<>();
        map.put("value", value);
        map.put("sentenceSearchableField", Arrays.asList("sentenceSearchableField", field));
        return map;
    }

    public void addConceptElements(List<String> values){
        // Spaces become underscores before the values are wrapped, so "climate change" is sent as
        // climate_change.
        List<String> renamedValues = values.stream().map(v -> v.replace(" ", "_")).collect(Collectors.toList());
        andElements.add(renamedValues.stream().map(v -> getElement(v, "Concept")).collect(Collectors.toList()));
    }

    public void addNormalizedElements(List<String> values){
        andElements.add(values.stream().map(v -> getElement(v, "Normalized")).collect(Collectors.toList()));
    }

    /**
     * Sentiment and Causality are rewritten to other type names, and every other value passes
     * unchanged. Causality expands to two entries, so ["Causality", "Person"] yields a group of
     * three elements.
     */
    public void addTypeElements(List<String> values){
        List<String> renamedValues = new ArrayList<>();
        for (String value: values){
            if (value.equals("Sentiment")){
                renamedValues.add("WP2_sentiment");
            } else if (value.equals("Causality")){
                renamedValues.add("WP2_action_verb_phrase");
                renamedValues.add("WP3_connectors_2");
            } else
                renamedValues.add(value);
        }
        andElements.add(renamedValues.stream().map(v -> getElement(v, "Type")).collect(Collectors.toList()));
    }

    /**
     * This returns the live list, so groups added after getSentenceQuery also appear in the
     * clauses of that earlier map.
     */
    public List<List<Map<String, Object>>> getQueryElements(){
        return andElements;
    }

    public Map<String, Object> getSentenceQuery(){
        Map<String,Object> map = new HashMap<>();
        map.put("type", queryType.toString());
        map.put("slop", slop);
        map.put("inOrder", isOrdered);
        map.put("clauses", getQueryElements());
        return map;
    }

}
