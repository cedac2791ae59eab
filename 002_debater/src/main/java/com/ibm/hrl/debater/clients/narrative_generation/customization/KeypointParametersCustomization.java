/*
 * Carries no state, and its only behavior is double dispatch: accept calls visitor.visit(this,
 * ...), and the static type selects the KeypointParametersCustomization overload.
 */
package com.ibm.hrl.debater.clients.narrative_generation.customization;

public class KeypointParametersCustomization extends Customization {
    public void accept(CustomizationVisitor customizationVisitor, Object parsedDataHolder) {
        customizationVisitor.visit(this, parsedDataHolder);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof KeypointParametersCustomization)) return false;
        final KeypointParametersCustomization other = (KeypointParametersCustomization) o;
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof KeypointParametersCustomization;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with equals, which treats every instance as
        // equal, so all instances share one hash bucket.
        final int result = 1;
        return result;
    }

    public String toString() {
        return "KeypointParametersCustomization()";
    }
}
