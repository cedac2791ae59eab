/*
 * Fetches one float score per sentence–topic pair from a remote endpoint, in batches. The shorter
 * getScores overloads fill in the client's stored hostname and/or API key and end in the
 * four-argument version. That version chunks the pairs, turns each into a [sentence, topic] list,
 * posts them wrapped in Payload and concatenates the returned float lists in batch order.
 */
package com.ibm.hrl.debater.clients.argument_quality;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.ibm.hrl.debater.clients.AbstractClient;
import com.ibm.hrl.debater.clients.Chunker;
import com.ibm.hrl.debater.clients.SentenceTopicPair;
import com.ibm.hrl.debater.rest.HttpRestClient;
import com.ibm.hrl.debater.utils.GenerateRestHeaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;
import lombok.extern.slf4j.Slf4j;

@Slf4j
public class ArgumentQualityClient extends AbstractClient {
    @Builder
    public ArgumentQualityClient(String hostname, int chunkSize, HttpRestClient restClient, String apiKey) {
        super(hostname, restClient, chunkSize, apiKey);
    }

    private static final String SCORE_QUALITY_ENDPOINT = "/score/";

    public List<Float> getScores(List<SentenceTopicPair> sentenceTopicPairs) throws IOException {
        return getScores(sentenceTopicPairs, apiKey);
    }

    public List<Float> getScores(List<SentenceTopicPair> sentenceTopicPairs, String apiKey) throws IOException {
        return getScores(hostname, sentenceTopicPairs, apiKey);
    }

    public List<Float> getScores(String hostName, List<SentenceTopicPair> sentenceTopicPairs) throws IOException {
        return getScores(hostName, sentenceTopicPairs, apiKey);
    }

    /**
     * Scores are appended batch by batch, so entry i matches pair i only if each reply keeps
     * request order and length.
     */
    public List<Float> getScores(String hostName, List<SentenceTopicPair> sentenceTopicPairs
            , String apiKey) throws IOException {
        long timeStampStart = System.currentTimeMillis();
        Chunker<SentenceTopicPair> chunker = new Chunker<>(sentenceTopicPairs, chunkSize);
        List<Float> allScores = new ArrayList<>();
        List<SentenceTopicPair> nextChunk;
        // Empty input sends no request and returns an empty list.
        while ((nextChunk = chunker.getNextChunk()).size() > 0) {
            // For example, a pair with sentence "S" and topic "T" becomes ["S", "T"], sentence
            // always first.
            List<List<String>> chunkSentenceTopicPairs =
                    nextChunk.stream().map(pair -> Arrays.asList(pair.getSentence(), pair.getTopic()))
                            .collect(Collectors.toList());
            String jsonString = doPost(hostName, SCORE_QUALITY_ENDPOINT,
                    GenerateRestHeaders.generateHeaders(apiKey), mapper.writeValueAsString(new Payload(chunkSentenceTopicPairs))).getResponseAsString();
            // The anonymous TypeReference keeps the generic List<Float> type, so Jackson builds
            // Float elements rather than an untyped list.
            allScores.addAll(mapper.readValue(jsonString, new TypeReference<List<Float>>() {
            }));
        }
        long timeStampEnd = System.currentTimeMillis();
        log.info("ArgumentQualityClient.getScores = {}ms", timeStampEnd - timeStampStart);
        return allScores;
    }

    /**
     * Serializes as {"sentence_topic_pairs": [["S", "T"], ...]}, using the JsonProperty name
     * instead of the field name.
     */
    @Data
    @AllArgsConstructor
    @ToString
    private static class Payload {
        @JsonProperty("sentence_topic_pairs")
        private List<List<String>> sentenceTopicPairs;
    }

}
