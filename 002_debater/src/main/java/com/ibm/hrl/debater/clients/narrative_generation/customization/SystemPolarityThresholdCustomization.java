/*
 * A customization with no state that sends itself through accept to the
 * SystemPolarityThresholdCustomization overload of CustomizationVisitor; equals, hashCode and
 * toString behave as for a value with no fields.
 */
package com.ibm.hrl.debater.clients.narrative_generation.customization;

public class SystemPolarityThresholdCustomization extends Customization {
    public void accept(CustomizationVisitor customizationVisitor, Object parsedDataHolder) {
        customizationVisitor.visit(this, parsedDataHolder);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // Null and unrelated types fail this instanceof test and yield false; a subclass may still
        // be rejected below through its own canEqual.
        if (!(o instanceof SystemPolarityThresholdCustomization)) return false;
        final SystemPolarityThresholdCustomization other = (SystemPolarityThresholdCustomization) o;
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SystemPolarityThresholdCustomization;
    }

    @Override
    public int hashCode() {
        final int result = 1;
        return result;
    }

    public String toString() {
        return "SystemPolarityThresholdCustomization()";
    }
}
