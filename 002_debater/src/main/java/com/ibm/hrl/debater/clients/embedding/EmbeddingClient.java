/*
 * Posts an embedding request as JSON to the public embedding endpoint and maps the JSON reply into
 * an EmbeddingResponseBody, using the inherited mapper and doPost with headers built from the
 * per-call API key.
 */
package com.ibm.hrl.debater.clients.embedding;

import com.ibm.hrl.debater.clients.AbstractClient;
import com.ibm.hrl.debater.clients.clustering.TextPreprocessingMethod;
import com.ibm.hrl.debater.rest.HttpRestClient;
import com.ibm.hrl.debater.utils.GenerateRestHeaders;
import lombok.Builder;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class EmbeddingClient extends AbstractClient {
    private static final String EMBEDDING_ENDPOINT = "/api/public/embedding";

    @Builder()
    public EmbeddingClient(String hostname, HttpRestClient restClient, int chunkSize, String apiKey) {
        super(hostname, restClient, chunkSize, apiKey);
    }

    /**
     * Changes the caller's request body in place when it names the single combined method; its
     * preprocessing list must be non-null, since its size is read.
     */
    public EmbeddingResponseBody run(EmbeddingRequestBody embeddingRequestBody, String apiKey) throws IOException {

        // Replace STEMMING_OVER_LEMMATIZATION by LEMMATIZATION and STEMMING.
        List<TextPreprocessingMethod> textProcessingMethods = embeddingRequestBody.getTextPreprocessingMethods();

        if (textProcessingMethods.size() == 1
                && textProcessingMethods.get(0) == TextPreprocessingMethod.valueOf("STEMMING_OVER_LEMMATIZATION")) {
            // A list holding only STEMMING_OVER_LEMMATIZATION becomes the fixed-size pair
            // LEMMATIZATION, STEMMING; any longer list is sent unchanged.
            textProcessingMethods = Arrays.asList(TextPreprocessingMethod.valueOf("LEMMATIZATION"), TextPreprocessingMethod.valueOf("STEMMING"));
            embeddingRequestBody.setTextPreprocessingMethods(textProcessingMethods);
        }

        String embeddingResponse = doPost(EMBEDDING_ENDPOINT,
                GenerateRestHeaders.generateHeaders(apiKey),
                mapper.writeValueAsString(embeddingRequestBody))
                .getResponseAsString();
        return mapper.readValue(embeddingResponse, EmbeddingResponseBody.class);

    }
}
