/*
 * Request payload pairing one speech-generation id and an evaluation threshold with per-argument
 * key-point labeling counts, built through Lombok and serialized by Jackson.
 */
package com.ibm.hrl.debater.clients.narrative_generation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class GenerateSpeechAssessmentGivenLabeledDataRequest {

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LabeledDataRecord {

        @JsonProperty("argument")
        private String argument;
        @JsonProperty("key_point")
        private String keyPoint;
        /**
         * Keys such as #labelers and match:#1 are not legal Java identifiers, so only these
         * annotations can map them.
         */
        @JsonProperty("#labelers")
        private int numLabelers;
        @JsonProperty("match:#1")
        private int numPosLabelers;
    }

    private String speechGenerationUniqeId;
    private double evaluationThreshold;
    private List<LabeledDataRecord> labeledDataRecords;

}
