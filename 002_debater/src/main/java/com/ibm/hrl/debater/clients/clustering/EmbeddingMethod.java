/*
 * Embedding choices, each serialized as a lowercase JSON string, such as GLOVE as "glove".
 */
package com.ibm.hrl.debater.clients.clustering;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum EmbeddingMethod {
    @JsonProperty("tfidf")
    TFIDF, @JsonProperty("tf")
    TF, @JsonProperty("concepts")
    CONCEPTS, @JsonProperty("glove")
    GLOVE
}
