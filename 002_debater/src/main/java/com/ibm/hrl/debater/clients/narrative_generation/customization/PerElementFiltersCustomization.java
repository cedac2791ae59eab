/*
 * Lets a CustomizationVisitor reach the PerElementFiltersCustomization overload through accept.
 * The class holds no data, so instances differ only by identity, which equals ignores.
 */
package com.ibm.hrl.debater.clients.narrative_generation.customization;

public class PerElementFiltersCustomization extends Customization {
    public void accept(CustomizationVisitor customizationVisitor, Object parsedDataHolder) {
        customizationVisitor.visit(this, parsedDataHolder);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PerElementFiltersCustomization)) return false;
        final PerElementFiltersCustomization other = (PerElementFiltersCustomization) o;
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof PerElementFiltersCustomization;
    }

    @Override
    public int hashCode() {
        // The constant hash matches equals, which has no fields, so a HashSet keeps at most one
        // instance of this exact class.
        final int result = 1;
        return result;
    }

    public String toString() {
        return "PerElementFiltersCustomization()";
    }
}
