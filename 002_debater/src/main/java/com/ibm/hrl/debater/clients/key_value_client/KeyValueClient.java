/*
 * Fetches rows for a list of keys from a remote key-value table. It posts the keys chunk by chunk
 * to the table's endpoint and merges the JSON replies into one Response. getValues returns the
 * merged rows. getPairs matches each key with the row at the same position, and can drop null
 * entries from each row.
 */
package com.ibm.hrl.debater.clients.key_value_client;

import com.ibm.hrl.debater.clients.AbstractClient;
import com.ibm.hrl.debater.clients.Chunker;
import com.ibm.hrl.debater.rest.HttpRestClient;
import com.ibm.hrl.debater.rest.Pair;
import com.ibm.hrl.debater.utils.GenerateRestHeaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KeyValueClient extends AbstractClient {

    private static final Logger log = LoggerFactory.getLogger(KeyValueClient.class);

    private static final String KEY_VALUE_ENDPOINT = "/key-value/";

    @Builder
    public KeyValueClient(String hostname, int chunkSize, HttpRestClient restClient, String apiKey) {
        super(hostname, restClient, chunkSize, apiKey);
    }

    private Response getFullResponse(String table, List<String> keys, String apiKey) throws IOException {
        long timeStampStart = System.currentTimeMillis();

        // Send the keys in chunks of chunkSize and merge the responses
        Chunker<String> chunker = new Chunker<>(keys, chunkSize);

        List<String> nextChunk;
        // Both lists are mutable ArrayLists so the chunk results can be added to them with addAll.
        Response finalResponse = new Response(new ArrayList<>(), new ArrayList<>());

        // The loop ends as soon as the chunker returns an empty chunk.
        while (0 < (nextChunk = chunker.getNextChunk()).size()) {
            String jsonResponse = doPost(KEY_VALUE_ENDPOINT + table,
                    GenerateRestHeaders.generateHeaders(apiKey),
                    mapper.writeValueAsString(new Request(nextChunk))).getResponseAsString();
            Response chunkResponse = mapper.readValue(jsonResponse, Response.class);

            // Columns are copied only while the merged header is still empty, so the first chunk's
            // non-empty header is kept and headers from later chunks are skipped.
            if (finalResponse.getColumns().size() == 0) {
                finalResponse.getColumns().addAll(chunkResponse.getColumns());
            }
            finalResponse.getValues().addAll(chunkResponse.getValues());
        }

        long timeStampEnd = System.currentTimeMillis();

        log.info("KeyValueClient.getFullResponse = {}ms", timeStampEnd - timeStampStart);

        return finalResponse;
    }

    public List<List<String>> getValues(String table, List<String> keys, String apiKey) throws IOException {
        Response response = getFullResponse(table, keys, apiKey);
        List<List<String>> values = response.getValues();
        return values;
    }

    /**
     * Row i is taken to belong to key i, so values needs at least as many rows as keys; a shorter
     * list makes values.get throw IndexOutOfBoundsException.
     */
    public List<Pair<String, List<String>>> getPairs(String table, List<String> keys, boolean removeNulls, String apiKey) throws IOException {
        List<Pair<String, List<String>>> result = new ArrayList<>();
        List<List<String>> values = getValues(table, keys, apiKey);

        for (int i = 0; i < keys.size(); i++) {
            List<String> value = values.get(i);
            // Edits the returned row in place. If removeNulls is false, the predicate never
            // matches and the row is unchanged. For example, keys [a,b] with rows [[x,null],[y]]
            // and removeNulls true give (a,[x]) and (b,[y]).
            value.removeIf(x -> removeNulls && x == null);
            result.add(new Pair<>(keys.get(i), value));
        }
        return result;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Response {
        List<String> columns;
        List<List<String>> values;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Request {
        private List<String> keys;
    }
}
