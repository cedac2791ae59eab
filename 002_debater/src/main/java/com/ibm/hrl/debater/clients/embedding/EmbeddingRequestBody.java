/*
 * Holds the JSON payload for an embedding request, mapping each field to a snake_case key; Lombok
 * supplies accessors, constructors and a builder.
 */
package com.ibm.hrl.debater.clients.embedding;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ibm.hrl.debater.clients.clustering.EmbeddingConfiguration;
import com.ibm.hrl.debater.clients.clustering.EmbeddingMethod;
import com.ibm.hrl.debater.clients.clustering.TextPreprocessingMethod;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * NON_NULL drops unset fields from the serialized JSON, so a builder call that sets only some
 * fields sends just those keys.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EmbeddingRequestBody {

    @JsonProperty("embedding_method")
    private EmbeddingMethod embeddingMethod;

    @JsonProperty("arguments")
    private List<String> arguments;

    @JsonProperty("text_preprocessing")
    private List<TextPreprocessingMethod> textPreprocessingMethods;

    @JsonProperty("embedding_configuration")
    private EmbeddingConfiguration embeddingConfiguration;

}
