/*
 * Holds lists of strings to be scored as pairs, serialized by Jackson with them under the "pairs"
 * key, plus caching, batch-size and retry settings whose defaults are applied by the Lombok
 * builder.
 */
package com.ibm.hrl.debater.clients.keypoints;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Request object to define keypoints / sentences matchings by given pairs.
 * @See KeypointsClient#getMatchings
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class KpsPairsMatchingScoresRequest {
    @JsonProperty("pairs")
    private List<List<String>> pairs;

    @Builder.Default()
    private boolean useCache = true;

    @Builder.Default()
    private int batchSize = 2000;

    @Builder.Default()
    private int retries = -1;
}
