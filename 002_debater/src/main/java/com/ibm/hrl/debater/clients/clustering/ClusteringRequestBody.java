/*
 * Holds the fields of a clustering request as JSON, with null fields left out when Jackson writes
 * it. Lombok supplies the builder, accessors and the no-arg and all-field constructors.
 */
package com.ibm.hrl.debater.clients.clustering;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of a clustering request.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ClusteringRequestBody {
    @JsonProperty("clustering_method")
    private ClusteringMethod clusteringMethod;
    @JsonProperty("embedding_method")
    private EmbeddingMethod embeddingMethod;
    @JsonProperty("arguments")
    private List<String> arguments;
    /**
     * A primitive int is never null, so this field is always written, as 0 if unset.
     */
    @JsonProperty("num_of_clusters")
    private int numOfClusters;
    @JsonProperty("text_preprocessing")
    private List<TextPreprocessingMethod> textPreprocessingMethods;
    @JsonProperty("embedding_configuration")
    private EmbeddingConfiguration embeddingConfiguration;
    @JsonProperty("clustering_configuration")
    private ClusteringConfiguration clusteringConfiguration;

    /**
     * Makes a copy with its own argument list, while the other fields still point to the source's
     * objects.
     */
    public ClusteringRequestBody(ClusteringRequestBody requestBody) {
        this.clusteringMethod=requestBody.getClusteringMethod();
        this.embeddingMethod=requestBody.getEmbeddingMethod();
        this.arguments=new ArrayList<>();

        // Fails with a NullPointerException if the source's argument list is null.
        for (String s : requestBody.getArguments() ){
            this.arguments.add(new String(s));
        }

        this.numOfClusters=requestBody.getNumOfClusters();
        // The same list is shared, so changes to it show in both the copy and the source.
        this.textPreprocessingMethods=requestBody.getTextPreprocessingMethods();
        this.embeddingConfiguration=requestBody.getEmbeddingConfiguration();
        this.clusteringConfiguration=requestBody.getClusteringConfiguration();
    }
}
