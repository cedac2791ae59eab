/*
 * Declares no fields of its own, so it works purely as a type for dispatch. accept hands this
 * object to a CustomizationVisitor, and because the static type of this is this class, overload
 * resolution picks the matching visit method and passes parsedDataHolder along untouched.
 */
package com.ibm.hrl.debater.clients.narrative_generation.customization;

public class ArgumentQualityThresholdCustomization extends Customization {
    public void accept(CustomizationVisitor customizationVisitor, Object parsedDataHolder) {
        customizationVisitor.visit(this, parsedDataHolder);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ArgumentQualityThresholdCustomization)) return false;
        final ArgumentQualityThresholdCustomization other = (ArgumentQualityThresholdCustomization) o;
        // The other object's canEqual is asked, not this one's, so a subclass that narrows
        // canEqual can refuse equality and both directions still agree; with no fields, passing
        // that check means equal.
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ArgumentQualityThresholdCustomization;
    }

    @Override
    public int hashCode() {
        final int result = 1;
        return result;
    }

    public String toString() {
        return "ArgumentQualityThresholdCustomization()";
    }
}
