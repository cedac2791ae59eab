/*
 * A customization with no fields whose accept routes it to the
 * KeypointCandidatesSelectionParametersCustomization overload of CustomizationVisitor, passing
 * parsedDataHolder along unchanged.
 */
package com.ibm.hrl.debater.clients.narrative_generation.customization;

public class KeypointCandidatesSelectionParametersCustomization extends Customization {
    public void accept(CustomizationVisitor customizationVisitor, Object parsedDataHolder) {
        customizationVisitor.visit(this, parsedDataHolder);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof KeypointCandidatesSelectionParametersCustomization)) return false;
        final KeypointCandidatesSelectionParametersCustomization other = (KeypointCandidatesSelectionParametersCustomization) o;
        // Calling canEqual on the other object keeps equality symmetric if a subclass narrows
        // canEqual; otherwise all instances compare equal, since there is no state to compare.
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof KeypointCandidatesSelectionParametersCustomization;
    }

    @Override
    public int hashCode() {
        final int result = 1;
        return result;
    }

    public String toString() {
        return "KeypointCandidatesSelectionParametersCustomization()";
    }
}
