package com.ibm.hrl.debater.clients.clustering;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Clustering settings; random_state seeds the clustering so runs can be repeated.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ClusteringConfiguration {
    @JsonProperty("random_state")
    private Integer randomState;
}
