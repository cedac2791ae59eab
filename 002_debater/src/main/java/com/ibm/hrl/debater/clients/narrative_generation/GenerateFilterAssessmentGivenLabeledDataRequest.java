/*
 * Request payload for an assessment call, serialized by Jackson with the snake_case keys given in
 * the annotations. Lombok supplies getters, setters, equals/hashCode, a builder and both
 * constructors, and unknown JSON properties are skipped when reading.
 */
package com.ibm.hrl.debater.clients.narrative_generation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ibm.hrl.debater.clients.narrative_generation.customization.Customization;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class GenerateFilterAssessmentGivenLabeledDataRequest {

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LabeledDataRecord {
        @JsonProperty("motion")
        private String motion;
        @JsonProperty("argument")
        private String argument;
        /**
         * The wire key is labeled_stance, but Lombok derives the accessors from the field
         * spelling, so they are getLabaledStance and setLabaledStance.
         */
        @JsonProperty("labeled_stance")
        private int labaledStance;
        @JsonProperty("stance_confidence")
        private double stanceConfidence;
        /**
         * The JSON key here is labaled_quality, spelled differently from the field, and the
         * annotation alone decides what is sent.
         */
        @JsonProperty("labaled_quality")
        private double labeledQuality;
    }

    @JsonProperty("pro_con_scores")
    private List<Float> proConScores;
    @JsonProperty("labeled_data_records")
    private List<LabeledDataRecord> labeledDataRecords;
    @JsonProperty("customizations")
    private List<Customization> customizations;

}
