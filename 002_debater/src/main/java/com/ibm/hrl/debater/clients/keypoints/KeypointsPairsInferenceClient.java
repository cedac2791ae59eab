/*
 * Builds the JSON bodies for a key-point service and scores pairs of strings against its score
 * endpoint. The client slices the request's pair list into batches of getBatchSize() pairs,
 * serializes each slice inside a wrapper object and posts it with headers that carry the API key
 * and the cache flag. It appends each batch's returned doubles in batch order. A retry wrapper
 * reruns the whole scoring from the first batch after any failure.
 */
package com.ibm.hrl.debater.clients.keypoints;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.ibm.hrl.debater.clients.AbstractClient;
import com.ibm.hrl.debater.rest.HttpRestClient;
import com.ibm.hrl.debater.utils.GenerateRestHeaders;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.extern.slf4j.Slf4j;

@Slf4j
public class KeypointsPairsInferenceClient extends AbstractClient {

    private static final String SCORE_ENDPOINT = "/score/";

    public @Builder
    KeypointsPairsInferenceClient(String hostname, HttpRestClient restClient, int chunkSize, String apiKey) {
        super(hostname, restClient, chunkSize, apiKey);
    }

    public List<Double> getPairsInferenceScores(KpsPairsMatchingScoresRequest argumentKpPairsInfereceRequest, String apiKey) {
        try {
            List<Double> scores = new ArrayList<>();
            // The loop gives half-open slices, so 5 pairs with batch size 2 go out as [0,2), [2,4)
            // and [4,5); an empty pair list sends no request and returns an empty list.
            for (int startBatch = 0; startBatch < argumentKpPairsInfereceRequest.getPairs().size(); startBatch += argumentKpPairsInfereceRequest.getBatchSize()) {
                long startTimeBatch = System.currentTimeMillis();
                int endBatch = Math.min(startBatch + argumentKpPairsInfereceRequest.getBatchSize(), argumentKpPairsInfereceRequest.getPairs().size());
                String serializedBatchOfPairs = mapper.writeValueAsString(ArgumentKpPairs.builder().pairs(argumentKpPairsInfereceRequest.getPairs().subList(startBatch, endBatch)).build());
                scores.addAll(mapper.readValue(doPost(SCORE_ENDPOINT, GenerateRestHeaders.generateHeadersWithCache(apiKey, argumentKpPairsInfereceRequest.isUseCache()), serializedBatchOfPairs).getResponseAsString(),
                        new TypeReference<List<Double>>() {
                        }));
                log.info("inferred {} out of {} pairs, recent batch took: {}ms",
                        scores.size(), argumentKpPairsInfereceRequest.getPairs().size(),
                        (System.currentTimeMillis() - startTimeBatch));
            }

            return scores;
        } catch (Exception e) {
            // Every failure, including JSON writing or parsing, becomes one RuntimeException,
            // which lets the retry wrapper catch it.
            throw new RuntimeException("failed to retrieve pairs inference scores", e);
        }
    }

    public List<Double> getPairsInferenceScoresRetries(KpsPairsMatchingScoresRequest argumentKpPairsInfereceRequest, String apiKey) throws InterruptedException {
        // A negative retry count means retry without limit, while zero makes no attempt at all and
        // throws at once.
        boolean tryForever = argumentKpPairsInfereceRequest.getRetries() < 0;
        int numOfRetries = argumentKpPairsInfereceRequest.getRetries();
        while (tryForever || numOfRetries > 0) {
            try {
                return getPairsInferenceScores(argumentKpPairsInfereceRequest, apiKey);
            } catch (Exception e) {
                e.printStackTrace();
                // Each failed attempt waits 10 seconds before the next try; the wait's
                // InterruptedException goes to the caller.
                Thread.sleep(10000);
                if (!tryForever) {
                    numOfRetries--;
                }
            }
        }
        throw new RuntimeException("Failed to retrieve pairs inference scores");
    }

    /**
     * Wraps one batch so that it serializes as an object with a single "pairs" array of string
     * lists.
     */
    @NoArgsConstructor
    @AllArgsConstructor
    @Data
    @Builder
    private static class ArgumentKpPairs {
        @JsonProperty("pairs")
        private List<List<String>> pairs;
    }
}
