/*
 * Holds one theme entry of the theme-extraction reply, with fields mapped from snake_case JSON
 * keys; run keeps only entries whose is_valid is true.
 */
package com.ibm.hrl.debater.clients.theme_extraction;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ThemeMetadata implements Serializable {
    @JsonProperty("theme")
    private String theme;
    /**
     * Lombok names this getter isValid(), which run uses as its filter.
     */
    @JsonProperty("is_valid")
    private boolean isValid;
    @JsonProperty("num_of_supporters")
    private int numSupporters;
    @JsonProperty("term_frequency_in_cluster")
    private int termFrequencyInCluster;
    @JsonProperty("p_value")
    private double pValue;
    @JsonProperty("indices_of_supporters")
    private List<Integer> indicesOfSupporters;
}
