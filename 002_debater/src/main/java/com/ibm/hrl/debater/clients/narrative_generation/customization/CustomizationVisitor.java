/*
 * Declares one visit overload per customization class, fourteen in all, so each class's accept
 * call is routed by compile-time overload resolution to the method for its own type. An
 * implementation receives the customization together with an untyped parsedDataHolder object to
 * work on.
 */
package com.ibm.hrl.debater.clients.narrative_generation.customization;

public interface CustomizationVisitor {
    /**
     * Adding a new customization class means adding an overload here, and every implementing
     * visitor must then handle it or fail to compile.
     */
    void visit(ArgumentQualityThresholdCustomization customization, Object parsedDataHolder);

    void visit(LengthOfSpeechInMinutesCustomization customization, Object parsedDataHolder);

    void visit(NumParagraphsToSelectCustomization customization, Object parsedDataHolder);

    void visit(OpeningStatementCustomization customization, Object parsedDataHolder);

    void visit(PerElementFiltersCustomization customization, Object parsedDataHolder);

    void visit(SimilarityThresholdCustomization customization, Object parsedDataHolder);

    void visit(TermExclusionForClusteringCustomization customization, Object parsedDataHolder);

    void visit(ThemeExclusionCustomization customization, Object parsedDataHolder);

    void visit(ThemeInclusionCustomization customization, Object parsedDataHolder);

    void visit(NextToLastParagraphCustomization customization, Object parsedDataHolder);

    void visit(KeypointParametersCustomization customization, Object parsedDataHolder);

    void visit(KeypointCandidatesSelectionParametersCustomization customization, Object parsedDataHolder);

    void visit(SystemPolarityThresholdCustomization customization, Object parsedDataHolder);

    void visit(ServiceHostURLsCustomization customization, Object parsedDataHolder);
}
