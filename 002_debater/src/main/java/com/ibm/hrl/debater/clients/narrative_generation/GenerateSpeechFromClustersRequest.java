/*
 * Carries a speech-generation request whose content is grouped into clusters, on top of the
 * inherited motion fields. Each cluster pairs a list of arguments with a possibly empty list of
 * keypoints. The copy constructor rebuilds every cluster with its own new argument and keypoint
 * lists, so the copy does not share those lists with the source.
 */
package com.ibm.hrl.debater.clients.narrative_generation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder
@ApiModel(description = "All details required to generate a speech")
public class GenerateSpeechFromClustersRequest extends GenerateSpeechRequest {
    @ApiModelProperty(notes = "Each element in the list is a pair of: <list of arguments, list of keypoints>. List of keypoints may" +
            " be empty. This list is to be used in speech generation", required = true)

    @Builder.Default
    private List<ClusterArgsAndKPs> clustersArgsAndKPs = Collections.emptyList(); //non-empty if available as input

    public String toString() {
        return super.toString() + " # of clusters " + clustersArgsAndKPs.size();
    };

    public GenerateSpeechFromClustersRequest(GenerateSpeechFromClustersRequest fromRequest) {
        // As in the arguments variant, originalRequest is set to null and customizations is passed
        // by reference.
        super(fromRequest.getMotionGenerationId(), fromRequest.getMotionText(), fromRequest.getCreationTime(), fromRequest.getPolarity(),
                fromRequest.getDominantConcept(), fromRequest.getEventId(), fromRequest.getCustomizations(), fromRequest.getSbcFlow(), null);
        // This is always a mutable ArrayList, even when the source still held the immutable empty
        // default.
        clustersArgsAndKPs = new ArrayList<>();
        for (ClusterArgsAndKPs caKPs: fromRequest.getClustersArgsAndKPs()) {
            List<Argument> newArgs = new ArrayList<>();
            for (Argument fromArg: caKPs.getArguments()) {
                newArgs.add(new Argument(fromArg)); //copy constructor for that argument
            }
            List<String> newKPs = new ArrayList<>();
            for (String fromKP: caKPs.getKeypoints()) {
                newKPs.add(new String(fromKP));
            }
            clustersArgsAndKPs.add(new ClusterArgsAndKPs(newArgs, newKPs));
        }
    }
}
