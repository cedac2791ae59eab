/*
 * A class with no state whose accept dispatches to the ThemeInclusionCustomization overload,
 * passing parsedDataHolder unchanged; every instance equals every other.
 */
package com.ibm.hrl.debater.clients.narrative_generation.customization;

public class ThemeInclusionCustomization extends Customization {
    @Override
    public void accept(CustomizationVisitor customizationVisitor, Object parsedDataHolder) {
        customizationVisitor.visit(this, parsedDataHolder);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ThemeInclusionCustomization)) return false;
        final ThemeInclusionCustomization other = (ThemeInclusionCustomization) o;
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ThemeInclusionCustomization;
    }

    @Override
    public int hashCode() {
        // The constant hash stays consistent with equals, which returns true for any two instances
        // that pass the canEqual check.
        final int result = 1;
        return result;
    }

    public String toString() {
        return "ThemeInclusionCustomization()";
    }
}
