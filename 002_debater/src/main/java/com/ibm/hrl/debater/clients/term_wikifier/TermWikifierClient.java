/*
 * Finds article titles in texts using the wikifier service, posting chunkSize texts at a time. The
 * constructor passes the hostname, rest client, chunk size and key to AbstractClient. Each chunk
 * is sent as a JSON object with a "texts" field. The returned list of title lists is appended, one
 * inner list per text, keeping input order.
 */
package com.ibm.hrl.debater.clients.term_wikifier;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ibm.hrl.debater.clients.AbstractClient;
import com.ibm.hrl.debater.clients.Chunker;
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
public class TermWikifierClient extends AbstractClient {

    private static final String WIKIFY_ENDPOINT = "/wikify/";

    @Builder
    public TermWikifierClient(String hostname, int chunkSize, HttpRestClient restClient, String apiKey) {
        super(hostname, restClient, chunkSize, apiKey);
    }

    /**
     * Texts are posted in chunks of chunkSize; entry i lists the article titles found in text i.
     */
    public List<List<String>> getTitles(List<String> texts, String apiKey) throws IOException {
        long timeStampStart = System.currentTimeMillis();
        Chunker<String> chunker = new Chunker<>(texts, chunkSize);
        List<List<String>> allTitles = new ArrayList<>();
        List<String> nextChunk;
        // An empty chunk ends the loop, so an empty texts list posts nothing and returns an empty
        // list.
        while ((nextChunk = chunker.getNextChunk()).size() > 0) {
            String jsonString = doPost(WIKIFY_ENDPOINT, GenerateRestHeaders.generateHeaders(apiKey),
                    mapper.writeValueAsString(new Payload(nextChunk))).getResponseAsString();
            // With chunkSize 2 and three texts, two posts are made and their title lists are
            // joined in order, giving three entries.
            allTitles.addAll(mapper.readValue(jsonString, new TypeReference<List<List<String>>>() {}));
        }
        // The logged time covers all chunks.
        log.info("TermWikifierClient.getTitles = {}ms", System.currentTimeMillis() - timeStampStart);
        return allTitles;
    }

    @Data
    @AllArgsConstructor
    private static class Payload {
        private List<String> texts;
    }
}
