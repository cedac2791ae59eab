/*
 * Abstract base of the speech generation customizations. Jackson writes and reads these
 * polymorphically through a "type" property. Each one is handled through accept, which takes a
 * CustomizationVisitor and an Object holding the parsed data.
 */
package com.ibm.hrl.debater.clients.narrative_generation.customization;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * A speech generation customization. The JSON carries the class's simple name under "type", so a
 * list of customizations reads back as the same subclasses.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
        // Only the subclasses listed here can be read back from JSON. A new customization has to
        // be added to this list, or Jackson fails on its "type" value while deserializing.
        @JsonSubTypes.Type(ArgumentQualityThresholdCustomization.class),
        @JsonSubTypes.Type(KeypointCandidatesSelectionParametersCustomization.class),
        @JsonSubTypes.Type(KeypointParametersCustomization.class),
        @JsonSubTypes.Type(LengthOfSpeechInMinutesCustomization.class),
        @JsonSubTypes.Type(NextToLastParagraphCustomization.class),
        @JsonSubTypes.Type(NumParagraphsToSelectCustomization.class),
        @JsonSubTypes.Type(OpeningStatementCustomization.class),
        @JsonSubTypes.Type(PerElementFiltersCustomization.class),
        @JsonSubTypes.Type(ServiceHostURLsCustomization.class),
        @JsonSubTypes.Type(SimilarityThresholdCustomization.class),
        @JsonSubTypes.Type(SystemPolarityThresholdCustomization.class),
        @JsonSubTypes.Type(TermExclusionForClusteringCustomization.class),
        @JsonSubTypes.Type(ThemeExclusionCustomization.class),
        @JsonSubTypes.Type(ThemeInclusionCustomization.class)
})
public abstract class Customization {

    // The concrete customization decides how to use the visitor. The holder is typed Object, so
    // any kind of parsed-data holder can be passed through.
    public abstract void accept(CustomizationVisitor customizationVisitor, Object parsedDataHolder);
}
