/*
 * Sends a whole clustering request to the public clustering endpoint in a single POST and maps the
 * JSON answer onto ClusteringResponseBody. The request body is serialized as it is, with no
 * chunking. The headers are built from the apiKey argument.
 */
package com.ibm.hrl.debater.clients.clustering;

import com.ibm.hrl.debater.clients.AbstractClient;
import com.ibm.hrl.debater.rest.HttpRestClient;
import com.ibm.hrl.debater.utils.GenerateRestHeaders;
import lombok.Builder;

import java.io.IOException;

public class ClusteringClient extends AbstractClient {
    private static final String CLUSTERING_ENDPOINT = "/api/public/clustering";

    @Builder()
    public ClusteringClient(String hostname, HttpRestClient restClient, int chunkSize, String apiKey) {
        super(hostname, restClient, chunkSize, apiKey);
    }

    /**
     * Posts the whole request at once and returns the clusters with each argument's distance.
     */
    public ClusteringResponseBody run(ClusteringRequestBody clusteringRequestBody, String apiKey) throws IOException {
        String clusteringResponse = doPost(CLUSTERING_ENDPOINT,
                GenerateRestHeaders.generateHeaders(apiKey),
                mapper.writeValueAsString(clusteringRequestBody))
                .getResponseAsString();
        // A body that cannot be mapped onto ClusteringResponseBody comes out as the IOException
        // the method declares.
        return mapper.readValue(clusteringResponse, ClusteringResponseBody.class);
    }
}
