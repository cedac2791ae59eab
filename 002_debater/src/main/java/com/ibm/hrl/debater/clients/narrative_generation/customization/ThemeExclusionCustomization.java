/*
 * Routes itself to the ThemeExclusionCustomization overload through accept and otherwise holds no
 * data, so equality reduces to a type check.
 */
package com.ibm.hrl.debater.clients.narrative_generation.customization;

public class ThemeExclusionCustomization extends Customization {
    @Override
    public void accept(CustomizationVisitor customizationVisitor, Object parsedDataHolder) {
        customizationVisitor.visit(this, parsedDataHolder);
    }

    @Override
    public boolean equals(final Object o) {
        // Identity shortcut; for any other object, the instanceof and canEqual checks below
        // decide, since there are no fields to compare.
        if (o == this) return true;
        if (!(o instanceof ThemeExclusionCustomization)) return false;
        final ThemeExclusionCustomization other = (ThemeExclusionCustomization) o;
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ThemeExclusionCustomization;
    }

    @Override
    public int hashCode() {
        final int result = 1;
        return result;
    }

    public String toString() {
        return "ThemeExclusionCustomization()";
    }
}
