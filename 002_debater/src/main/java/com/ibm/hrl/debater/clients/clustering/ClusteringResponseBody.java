/*
 * Jackson-mapped shape of a clustering reply: a list of clusters, each holding its arguments by
 * index with a vector and distance, plus timing figures and a vocabulary. Lombok generates
 * getters, setters, constructors and builders for the outer and both nested classes.
 */
package com.ibm.hrl.debater.clients.clustering;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ClusteringResponseBody {
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    public static class ClusterToArgumentsInfo {
        @JsonProperty("cluster_id")
        private String clusterId;
        /**
         * This JSON key is camelCase, unlike the snake_case keys elsewhere, and must match the
         * reply exactly to be filled.
         */
        @JsonProperty("argumentInfoContainers")
        private List<ArgumentIndexAndDistance> argumentsIndexAndDistance;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    public static class ArgumentIndexAndDistance {
        @JsonProperty("argument_id")
        private Integer argumentIndex;
        @JsonProperty("argument_vector")
        private List<Double> argumentVector;
        @JsonProperty("distance")
        private Double distance;
    }

    @JsonProperty("arguments_id_and_distance_per_cluster")
    private List<ClusterToArgumentsInfo> clusterToArgumentsInfo;
    /**
     * Primitive doubles default to 0 when their key is absent, while the boxed and list fields
     * stay null.
     */
    @JsonProperty("embedding_time")
    double embeddingTime;
    @JsonProperty("clustering_time")
    double clusteringTime;
    @JsonProperty("total_time")
    double totalTime;
    @JsonProperty("vocabulary")
    List<String> vocabulary;
}
