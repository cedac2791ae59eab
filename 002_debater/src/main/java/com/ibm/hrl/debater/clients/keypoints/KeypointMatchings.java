/*
 * Jackson-mapped record of one key point, its scored matching sentences and a parent string;
 * unknown JSON fields are ignored instead of failing deserialization.
 */
package com.ibm.hrl.debater.clients.keypoints;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class KeypointMatchings {
    @JsonProperty("keypoint")
    private String keypoint;

    /**
     * Bound to the JSON field "matching", not to the Java field name.
     */
    @JsonProperty("matching")
    private List<SentenceWithMatchingScore> matchedSentencesWithScores;

    @JsonProperty("parent")
    private String parent;
}
