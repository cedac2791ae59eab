/*
 * Runs a sentence search against a fixed index endpoint. The query object is serialized to JSON
 * and posted with headers built from an API key. From the response's result array, the
 * cleanSentenceText of each entry is collected in response order. The one-argument search
 * delegates using the client's own apiKey field.
 */
package com.ibm.hrl.debater.clients.index_searcher;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ibm.hrl.debater.clients.AbstractClient;
import com.ibm.hrl.debater.rest.HttpRestClient;
import com.ibm.hrl.debater.utils.GenerateRestHeaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IndexSearcherClient extends AbstractClient {

    private static final Logger log = LoggerFactory.getLogger(IndexSearcherClient.class);
    private static final String SEARCH_ENDPOINT = "/search/wiki18_v1/ln_document/andOfOrs?version=3.0";
    private ObjectMapper objectMapper;

    @Builder
    public IndexSearcherClient(String hostname, HttpRestClient restClient, int chunkSize, String apiKey) {
        super(hostname, restClient, chunkSize, apiKey);
    }

    /**
     *  get search results using default api key
     */
    public List<String> search(SentenceQueryRequest query) throws IOException {
        return search(query, apiKey);
    }

    public List<String> search(SentenceQueryRequest query, String apiKey) throws IOException {
        long timeStampStart = System.currentTimeMillis();

        String jsonResponseString = doPost(SEARCH_ENDPOINT, GenerateRestHeaders.generateHeaders(apiKey), mapper.writeValueAsString(query)).getResponseAsString();
        // The response is read as an untyped map and the result entry is cast without checks. If
        // the result key is missing, sentenceMaps is null and the loop below throws
        // NullPointerException.
        Map<String,Object> jsonResponseMap = mapper.readValue(jsonResponseString, Map.class);
        List<Map<String,Object>> sentenceMaps = (List<Map<String,Object>>)jsonResponseMap.get("result");

        List<String> sentences = new ArrayList<>();
        for (Map<String,Object> sentenceMap : sentenceMaps) {
            // An entry without cleanSentenceText adds null, so the output list keeps the same
            // length as the result array.
            sentences.add((String)sentenceMap.get("cleanSentenceText"));
        }

        long timeStampEnd = System.currentTimeMillis();
        log.info("IndexSearcherClient.search = {}ms", timeStampEnd - timeStampStart);
        return sentences;
    }
}
