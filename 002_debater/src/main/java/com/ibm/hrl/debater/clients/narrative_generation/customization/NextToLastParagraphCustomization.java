/*
 * Holds nothing and lets a CustomizationVisitor tell it apart by type; accept dispatches to the
 * NextToLastParagraphCustomization overload with the caller's parsedDataHolder.
 */
package com.ibm.hrl.debater.clients.narrative_generation.customization;

public class NextToLastParagraphCustomization extends Customization{
    public void accept(CustomizationVisitor customizationVisitor, Object parsedDataHolder) {
        customizationVisitor.visit(this, parsedDataHolder);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof NextToLastParagraphCustomization)) return false;
        final NextToLastParagraphCustomization other = (NextToLastParagraphCustomization) o;
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof NextToLastParagraphCustomization;
    }

    @Override
    public int hashCode() {
        final int result = 1;
        return result;
    }

    /**
     * There are no fields to print, so the text is just the class name with empty parentheses,
     * matching the other customizations.
     */
    public String toString() {
        return "NextToLastParagraphCustomization()";
    }
}
