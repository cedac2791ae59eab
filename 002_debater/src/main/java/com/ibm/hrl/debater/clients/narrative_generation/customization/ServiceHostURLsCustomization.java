/*
 * Declares no fields; accept forwards this object and parsedDataHolder to the
 * ServiceHostURLsCustomization overload, which does whatever handling this type gets.
 */
package com.ibm.hrl.debater.clients.narrative_generation.customization;

public class ServiceHostURLsCustomization extends Customization {
    public void accept(CustomizationVisitor customizationVisitor, Object parsedDataHolder) {
        customizationVisitor.visit(this, parsedDataHolder);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ServiceHostURLsCustomization)) return false;
        final ServiceHostURLsCustomization other = (ServiceHostURLsCustomization) o;
        // Any object reaching here is this type or a subclass; requiring the other side's canEqual
        // keeps the relation symmetric.
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ServiceHostURLsCustomization;
    }

    @Override
    public int hashCode() {
        final int result = 1;
        return result;
    }

    public String toString() {
        return "ServiceHostURLsCustomization()";
    }
}
