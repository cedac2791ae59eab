/*
 * Overrides accept so that, with this typed as NumParagraphsToSelectCustomization, the visitor's
 * matching overload runs with parsedDataHolder. Equality, hash and text form carry no per-instance
 * data.
 */
package com.ibm.hrl.debater.clients.narrative_generation.customization;

public class NumParagraphsToSelectCustomization extends Customization {
    @Override
    public void accept(CustomizationVisitor customizationVisitor, Object parsedDataHolder) {
        customizationVisitor.visit(this, parsedDataHolder);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof NumParagraphsToSelectCustomization)) return false;
        final NumParagraphsToSelectCustomization other = (NumParagraphsToSelectCustomization) o;
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof NumParagraphsToSelectCustomization;
    }

    @Override
    public int hashCode() {
        // Returning 1 for every instance satisfies the equals contract, since equals has no fields
        // to compare and returns true for any two instances that pass canEqual.
        final int result = 1;
        return result;
    }

    public String toString() {
        return "NumParagraphsToSelectCustomization()";
    }
}
