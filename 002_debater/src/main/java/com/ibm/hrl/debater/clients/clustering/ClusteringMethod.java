/*
 * Lists the clustering methods a request can name, each written in JSON as the lowercase string
 * shown.
 */
package com.ibm.hrl.debater.clients.clustering;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Supported clustering methods.
 */
public enum ClusteringMethod {
    @JsonProperty("kmeans") KMEANS,
    @JsonProperty("skmeans_euclidean") SKMEANS_EUCLIDEAN,
    @JsonProperty("sib") SIB
}
