/*
 * Carries a speech-generation request whose content is a flat list of arguments, on top of the
 * motion fields inherited from GenerateSpeechRequest. toString adds the argument count to the
 * parent's summary, and the copy constructor builds a fresh list of newly constructed Argument
 * objects.
 */
package com.ibm.hrl.debater.clients.narrative_generation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import java.util.ArrayList;
import java.util.List;

@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder
@ApiModel(description = "All details required to generate a speech")
public class GenerateSpeechFromArgumentsRequest extends GenerateSpeechRequest {
    @ApiModelProperty(notes = "Arguments to be used in speech generation", required = true)
    private List<Argument> arguments;

    @Override
    public String toString() {
        return super.toString() + ", # of arguments=" + arguments.size();
    }

    public GenerateSpeechFromArgumentsRequest(GenerateSpeechFromArgumentsRequest fromRequest) {
        // Values are passed by position in the parent's field order. The trailing null leaves
        // originalRequest unset in the copy, and the customizations list is shared with the source
        // rather than copied.
        super(fromRequest.getMotionGenerationId(), fromRequest.getMotionText(), fromRequest.getCreationTime(), fromRequest.getPolarity(),
                fromRequest.getDominantConcept(), fromRequest.getEventId(), fromRequest.getCustomizations(), fromRequest.getSbcFlow(), null);
        arguments = new ArrayList<>();
        for (Argument origArg: fromRequest.getArguments()) {
            arguments.add(new Argument(origArg)); //copy constructor for that argument
        }
    }
}
