/*
 * Sends sentences to the claim-boundaries service in chunks and joins the answers into one list of
 * spans in input order. The constructor hands the hostname, rest client, chunk size and key to
 * AbstractClient, and getClaimBoundaries uses that class's doPost and mapper. Each chunk goes out
 * as one POST of a JSON object with a "sentences" field, and the JSON array that comes back is
 * read as spans.
 */
package com.ibm.hrl.debater.clients.claim_boundaried;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ibm.hrl.debater.clients.AbstractClient;
import com.ibm.hrl.debater.clients.Chunker;
import com.ibm.hrl.debater.clients.Span;
import com.ibm.hrl.debater.rest.HttpRestClient;
import com.ibm.hrl.debater.utils.GenerateRestHeaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.extern.slf4j.Slf4j;

@Slf4j
public class ClaimBoundariesClient extends AbstractClient {

    private static final String BOUNDARIES_ENDPOINT = "/claim-boundaries/";

    @Builder
    public ClaimBoundariesClient(String hostname, int chunkSize, HttpRestClient restClient, String apiKey) {
        super(hostname, restClient, chunkSize, apiKey);
    }

    /**
     * Finds the claim in each sentence, posting chunkSize sentences at a time. Span i holds the
     * character offsets (end exclusive) of the claim in sentence i.
     */
    public List<Span> getClaimBoundaries(List<String> sentences, String apiKey) throws IOException {
        long timeStampStart = System.currentTimeMillis();
        Chunker<String> chunker = new Chunker<>(sentences, chunkSize);
        List<Span> allSpans = new ArrayList<>();
        List<String> nextChunk;
        // The loop ends at the first empty chunk, so an empty sentence list posts nothing and
        // returns an empty list.
        while ((nextChunk = chunker.getNextChunk()).size() > 0) {
            // The apiKey argument goes into the headers, not the key given to the constructor.
            String jsonString = doPost(BOUNDARIES_ENDPOINT, GenerateRestHeaders.generateHeaders(apiKey),
                    mapper.writeValueAsString(new Payload(nextChunk))).getResponseAsString();
            // Answers are appended in chunk order. With chunkSize 2 and five sentences, three
            // posts carry sentences 0–1, 2–3 and 4.
            allSpans.addAll(mapper.readValue(jsonString, new TypeReference<List<Span>>() {}));
        }
        log.info("ClaimBoundariesClient.getClaimBoundaries = {}ms", System.currentTimeMillis() - timeStampStart);
        return allSpans;
    }

    @Data
    @AllArgsConstructor
    private static class Payload {
        private List<String> sentences;
    }
}
