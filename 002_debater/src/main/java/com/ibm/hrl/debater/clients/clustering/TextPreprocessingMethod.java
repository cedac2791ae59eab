/*
 * Preprocessing choices mapped to JSON strings; WIKIFICATION is written as "wikifier" rather than
 * a lowercase copy of its name.
 */
package com.ibm.hrl.debater.clients.clustering;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum TextPreprocessingMethod {
    @JsonProperty("lemmatization") LEMMATIZATION,
    @JsonProperty("stemming") STEMMING,
    @JsonProperty("wikifier") WIKIFICATION,
    @JsonProperty("stemming_over_lemmatization") STEMMING_OVER_LEMMATIZATION
}
