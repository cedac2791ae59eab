/*
 * Base request holding the motion and event fields shared by both speech-generation request types,
 * plus optional customizations and a flow choice. Lombok generates the accessors, equality, a
 * builder that the subclasses extend, and an all-fields constructor whose parameters follow the
 * field declaration order. The subclass copy constructors call that constructor by position, so
 * reordering or inserting fields here shifts their arguments.
 */
package com.ibm.hrl.debater.clients.narrative_generation;

import com.ibm.hrl.debater.clients.narrative_generation.customization.Customization;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import java.util.List;

@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder
@ApiModel(description = "All details required to generate a speech")
public class GenerateSpeechRequest {
    @ApiModelProperty(notes = "This is a random generated id. Can take any string value", required = true)
    private String motionGenerationId;
    @ApiModelProperty(notes = "Motion text", required = true)
    private String motionText;
    @ApiModelProperty(notes = "The time the request first generated in the backend service. When using this api directly, creationTime can take " +
            "any value", required = true, example = "25/07/2019 10:01:43")
    private String creationTime;
    /**
     * Stored as a plain string; pro and con are only documented, and nothing in this class checks
     * the value.
     */
    @ApiModelProperty(notes = "Describes the arguments polarity", required = true, example = "pro", allowableValues = "pro, con")
    private String polarity;
    @ApiModelProperty(notes = "Dominant concept for the given motion text", required = true)
    private String dominantConcept;
    @ApiModelProperty(notes = "Event id that originally being generated in the backend service. When using this api directly, eventId can take any " +
            "value.", required = true)
    private String eventId;
    @ApiModelProperty(notes = "Determines customization of speech generation, e.g, which per-element filters to apply, and which themes to follow", required = false)
    private List<Customization> customizations;
    @ApiModelProperty(notes = "Determines the flow of the speech, mainly whether keypoints or themes per cluster", required = false)
    @Builder.Default
    private SpeechGenerationMethod.SbcFlow sbcFlow = SpeechGenerationMethod.SbcFlow.USE_THEMES;
    /**
     * Has no API annotation and is the ninth constructor parameter, which both subclass copy
     * constructors pass as null.
     */
    private String originalRequest;

    public String toString() {
        // Prints motionText under the label topic and leaves out customizations, sbcFlow and
        // originalRequest; the subclasses append their counts to this string.
        return "GenerateSpeechFromArgumentsRequest: motionGenerationId=" + motionGenerationId +
                ", topic=" + motionText + ", creationTime=" + creationTime + ", polarity=" + polarity +
                ", dominantConcept=" + dominantConcept + ", eventId=" + eventId;
    }
}
