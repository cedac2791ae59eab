/*
 * Scores how related two terms are for a list of term pairs, using the term relater service. The
 * constructor stores the settings through AbstractClient. getScores walks the input with a Chunker
 * and turns each Pair into a [first, second] string array. It posts each chunk to "/score/" under
 * the JSON key "pairs" and appends the returned floats, so score i belongs to pair i.
 */
package com.ibm.hrl.debater.clients.term_relater;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.ibm.hrl.debater.clients.AbstractClient;
import com.ibm.hrl.debater.clients.Chunker;
import com.ibm.hrl.debater.rest.HttpRestClient;
import com.ibm.hrl.debater.rest.Pair;
import com.ibm.hrl.debater.utils.GenerateRestHeaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.extern.slf4j.Slf4j;

@Slf4j
public class TermRelaterClient extends AbstractClient {

    private static final String SCORE_ENDPOINT = "/score/";

    @Builder
    public TermRelaterClient(String hostname, int chunkSize, HttpRestClient restClient, String apiKey) {
        super(hostname, restClient, chunkSize, apiKey);
    }

    /**
     * Scores how related the two terms of each pair are, posting chunkSize pairs at a time; score i
     * belongs to pair i.
     */
    public List<Float> getScores(List<Pair<String, String>> termPairs, String apiKey) throws IOException {
        long timeStampStart = System.currentTimeMillis();
        Chunker<Pair<String, String>> chunker = new Chunker<>(termPairs, chunkSize);
        List<Float> allScores = new ArrayList<>();
        List<Pair<String, String>> nextChunk;
        // The loop ends when the Chunker returns an empty list, so no pairs means no request and
        // an empty result.
        while ((nextChunk = chunker.getNextChunk()).size() > 0) {
            // Each Pair becomes a two-element list of first and then second, since the payload
            // holds plain string lists.
            List<List<String>> chunkPairs = nextChunk.stream().
                    map(p -> Arrays.asList(p.getFirst(), p.getSecond())).
                    collect(Collectors.toList());
            // The headers use the apiKey argument passed to this method.
            String jsonString = doPost(SCORE_ENDPOINT, GenerateRestHeaders.generateHeaders(apiKey),
                    mapper.writeValueAsString(new Payload(chunkPairs))).getResponseAsString();
            // Answers are appended in chunk order. With chunkSize 2 and three pairs, two posts
            // carry pairs 0–1 and pair 2.
            allScores.addAll(mapper.readValue(jsonString, new TypeReference<List<Float>>() {}));
        }
        log.info("TermRelaterClient.getScores = {}ms", System.currentTimeMillis() - timeStampStart);
        return allScores;
    }

    @Data
    @AllArgsConstructor
    private static class Payload {
        /**
         * "pairs" is the JSON key of the posted list.
         */
        @JsonProperty("pairs")
        private List<List<String>> pairs;
    }
}
