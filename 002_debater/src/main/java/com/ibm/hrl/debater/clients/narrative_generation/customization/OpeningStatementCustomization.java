/*
 * A customization type with no fields, used only for dispatch: accept passes it to the
 * OpeningStatementCustomization overload of the visitor, which receives parsedDataHolder as given.
 */
package com.ibm.hrl.debater.clients.narrative_generation.customization;

public class OpeningStatementCustomization extends Customization{

    @Override
    public void accept(CustomizationVisitor customizationVisitor, Object parsedDataHolder) {
        customizationVisitor.visit(this, parsedDataHolder);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OpeningStatementCustomization)) return false;
        final OpeningStatementCustomization other = (OpeningStatementCustomization) o;
        // Checks the other side's canEqual, so a subclass overriding it can refuse equality with a
        // plain instance; with no fields, passing that check means equal.
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof OpeningStatementCustomization;
    }

    @Override
    public int hashCode() {
        final int result = 1;
        return result;
    }

    public String toString() {
        return "OpeningStatementCustomization()";
    }
}
