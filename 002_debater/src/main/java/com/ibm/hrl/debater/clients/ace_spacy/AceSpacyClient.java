/*
 * Sends texts to a remote parsing service in batches and merges the replies into one result. parse
 * splits the texts with Chunker and posts each batch as JSON with the same noun-chunk flag. It
 * reads each reply as an AceSpacyParsingResult and appends its per-text entries in batch order.
 */
package com.ibm.hrl.debater.clients.ace_spacy;

import com.ibm.hrl.debater.clients.AbstractClient;
import com.ibm.hrl.debater.clients.Chunker;
import com.ibm.hrl.debater.rest.HttpRestClient;
import com.ibm.hrl.debater.utils.GenerateRestHeaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.extern.slf4j.Slf4j;

@Slf4j
public class AceSpacyClient extends AbstractClient {

    private static final String PARSE_ENDPOINT = "/ace-spacy-parser/";

    @Builder
    public AceSpacyClient(String hostname, int chunkSize, HttpRestClient restClient, String apiKey) {
        super(hostname, restClient, chunkSize, apiKey);
    }

    /**
     * The apiKey argument, not the key held by the client, builds the headers for every batch.
     */
    public AceSpacyParsingResult parse(AceSpacyRequest aceSpacyRequest, String apiKey) throws IOException {
        long timeStampStart = System.currentTimeMillis();
        boolean nounChunks = aceSpacyRequest.getNounChunks();
        List<String> texts = aceSpacyRequest.getTexts();

        List<AceSpacyParsingResult.PerText> allParseResults = new ArrayList<>();
        Chunker<String> chunker = new Chunker<>(texts, chunkSize);
        List<String> nextChunk;
        // The loop stops once Chunker returns an empty list, so empty input sends no request and
        // yields a result with an empty list.
        while ((nextChunk = chunker.getNextChunk()).size() > 0) {
            AceSpacyRequest chunkSpacyRequest = new AceSpacyRequest(nextChunk, nounChunks);
            String jsonString = doPost(PARSE_ENDPOINT, GenerateRestHeaders.generateHeaders(apiKey), mapper.writeValueAsString(chunkSpacyRequest)).getResponseAsString();
            AceSpacyParsingResult chunkParsingResults = mapper.readValue(jsonString, AceSpacyParsingResult.class);
            allParseResults.addAll(chunkParsingResults.getParseResults());
        }
        long timeStampEnd = System.currentTimeMillis();
        log.info("AceSpacyClient.parse = {}ms", timeStampEnd-timeStampStart);
        return new AceSpacyParsingResult(allParseResults);
    }

}
