/*
 * Request option carrying motion text; NON_EMPTY inclusion drops a null or empty motionText from
 * the serialized JSON entirely.
 */
package com.ibm.hrl.debater.clients.clustering;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class EmbeddingConfiguration {
    @JsonProperty("motion_text")
    private String motionText;
}
