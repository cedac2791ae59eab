/*
 * Scores (sentence, topic) pairs against a remote service. getScores splits the input into chunks
 * of chunkSize and posts each chunk as a JSON payload to the score endpoint, with headers built
 * from the given API key. It parses each response as a list of floats and appends it, so the
 * result holds the chunks' scores in chunk order. The total elapsed time is logged once at the
 * end.
 */
package com.ibm.hrl.debater.clients.evidence_detection;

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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EvidenceDetectionClient extends AbstractClient {

    private static final Logger log = LoggerFactory.getLogger(EvidenceDetectionClient.class);
    private static final String SCORE_EVIDENCE_ENDPOINT = "/score/";


    /**
     * The builder passes chunkSize through to AbstractClient, and getScores uses that chunkSize
     * when it creates the Chunker.
     */
    @Builder
    public EvidenceDetectionClient(String hostname, int chunkSize, HttpRestClient restClient, String apiKey) {
        super(hostname, restClient, chunkSize, apiKey);
    }

    /**
     * get classification scores for all (sentence, topic) pairs
     * @param sentenceTopicPairs pairs to score
     * @param apiKey api key sent with each request
     * @return Result list of scores
     * @throws IOException
     */
    public List<Float> getScores(List<SentenceTopicPair> sentenceTopicPairs, String apiKey) throws IOException {
        long timeStampStart = System.currentTimeMillis();

        Chunker<SentenceTopicPair> chunker = new Chunker<>(sentenceTopicPairs, chunkSize);
        List<Float> allScores = new ArrayList<>();

        List<SentenceTopicPair> nextChunk;
         // The loop runs until the chunker returns an empty chunk, and each non-empty chunk costs
         // one POST request.
         while (0 < (nextChunk = chunker.getNextChunk()).size()) {
             // Each pair becomes a two-element list [sentence, topic], which is the positional
             // form the payload field carries.
             List<List<String>> chunkSentenceTopicPairs = nextChunk.stream().
                     map(p -> Arrays.asList(p.getSentence(), p.getTopic())).
                     collect(Collectors.toList());

             // The response body is read as a JSON array of floats and appended. A parse failure
             // throws IOException out of getScores, so scores from earlier chunks are not
             // returned.
             allScores.addAll(mapper.
                     readValue(doPost(SCORE_EVIDENCE_ENDPOINT, GenerateRestHeaders.generateHeaders(apiKey),
                                       mapper.writeValueAsString(Payload.builder().sentenceTopicPairs(chunkSentenceTopicPairs).build())).getResponseAsString(), new TypeReference<List<Float>>() {}));
         }
        long timeStampEnd = System.currentTimeMillis();
        log.info("EvidenceDetectionClient.getScores = {}ms", timeStampEnd - timeStampStart);

        return allScores;
    }

    /**
     * This is the request body. JsonProperty maps the field to the snake_case key, e.g.
     * {"sentence_topic_pairs":[["s","t"]]}.
     */
    @Data
    @Builder
    @AllArgsConstructor
    private static class Payload {

        @JsonProperty("sentence_topic_pairs")
        private List<List<String>> sentenceTopicPairs;
    }
}
