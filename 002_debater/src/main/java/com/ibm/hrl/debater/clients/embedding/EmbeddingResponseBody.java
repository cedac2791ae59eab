/*
 * Receives the embedding service's JSON reply, mapping snake_case keys to fields.
 */
package com.ibm.hrl.debater.clients.embedding;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class EmbeddingResponseBody {

    /**
     * Each element is one numeric vector, read from a JSON array of number arrays.
     */
    @JsonProperty("arguments_embedding")
    private List<double[]> argumentsEmbedding;

    @JsonProperty("embedding_time")
    double embeddingTime;

    @JsonProperty("total_time")
    double totalTime;

    @JsonProperty("vocabulary")
    List<String> vocabulary;


}
