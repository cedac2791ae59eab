/*
 * Checks how SimpleQuery builds a sentence query: each group of added elements becomes one clause
 * of alternatives, and the clauses are listed in the order they were added. It also checks how
 * SentenceQueryRequest carries paging and turns a Span into bounds on sentence length.
 */
package com.ibm.hrl.debater.clients.index_searcher;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.hrl.debater.clients.Span;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class SimpleQueryTest {

    @SuppressWarnings("unchecked")
    @Test
    void buildsAndOfOrsClausesAndLengthBounds() {
        // The false and the 7 come back as "inOrder" and "slop".
        SimpleQuery query = new SimpleQuery(false, 7);
        query.addConceptElements(Arrays.asList("New York", "Paris"));
        query.addTypeElements(Arrays.asList("Causality", "Person"));
        query.addNormalizedElements(Collections.singletonList("city"));

        Map<String, Object> sentenceQuery = query.getSentenceQuery();
        assertEquals("simpleQuery", sentenceQuery.get("type"));
        assertEquals(7, sentenceQuery.get("slop"));
        assertEquals(false, sentenceQuery.get("inOrder"));
        List<List<Map<String, Object>>> clauses = (List<List<Map<String, Object>>>) sentenceQuery.get("clauses");
        // Spaces inside concept names become underscores.
        assertEquals(Arrays.asList("New_York", "Paris"), values(clauses.get(0)));
        // "Causality" expands into two values while "Person" passes through unchanged, so two
        // inputs give three entries.
        assertEquals(Arrays.asList("WP2_action_verb_phrase", "WP3_connectors_2", "Person"), values(clauses.get(1)));
        // Each type element carries the list of fields it is searched in.
        assertEquals(Arrays.asList("sentenceSearchableField", "Type"), clauses.get(1).get(0).get("sentenceSearchableField"));
        assertEquals(Collections.singletonList("city"), values(clauses.get(2)));

        SentenceQueryRequest request = new SentenceQueryRequest(sentenceQuery, 10, 20, new Span(5, 40));
        Map<String, Object> lengths = request.getSentenceMetaDataConstraint();
        // Span(5, 40) becomes an exclusive lower bound of 5 ("gt") and an inclusive upper bound of
        // 40 ("lte").
        assertEquals(Map.of("first", "gt", "second", 5), lengths.get("condition1"));
        assertEquals(Map.of("first", "lte", "second", 40), lengths.get("condition2"));
        assertEquals(10, request.getFrom());
        assertEquals(20, request.getSize());
    }

    /**
     * Reduces a clause to the "value" of each element, so clauses can be compared as short lists.
     */
    private static List<Object> values(List<Map<String, Object>> clause) {
        return clause.stream().map(e -> e.get("value")).collect(Collectors.toList());
    }
}
