/*
 * Identified only by its type. accept calls the visitor with this, so Java selects the
 * SimilarityThresholdCustomization overload, and parsedDataHolder passes through without being
 * read here.
 */
package com.ibm.hrl.debater.clients.narrative_generation.customization;

public class SimilarityThresholdCustomization extends Customization {
    @Override
    public void accept(CustomizationVisitor customizationVisitor, Object parsedDataHolder) {
        customizationVisitor.visit(this, parsedDataHolder);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SimilarityThresholdCustomization)) return false;
        final SimilarityThresholdCustomization other = (SimilarityThresholdCustomization) o;
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SimilarityThresholdCustomization;
    }

    @Override
    public int hashCode() {
        // All instances are equal under equals, so they must all share one hash value; 1 is that
        // constant.
        final int result = 1;
        return result;
    }

    public String toString() {
        return "SimilarityThresholdCustomization()";
    }
}
