/*
 * Has no fields and serves as a dispatch key: accept invokes the
 * TermExclusionForClusteringCustomization overload of the given visitor, handing it
 * parsedDataHolder exactly as received.
 */
package com.ibm.hrl.debater.clients.narrative_generation.customization;

public class TermExclusionForClusteringCustomization extends Customization {
    @Override
    public void accept(CustomizationVisitor customizationVisitor, Object parsedDataHolder) {
        customizationVisitor.visit(this, parsedDataHolder);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TermExclusionForClusteringCustomization)) return false;
        final TermExclusionForClusteringCustomization other = (TermExclusionForClusteringCustomization) o;
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    /**
     * A subclass that adds state would need to override this to accept only its own type;
     * otherwise equals would match it against plain instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof TermExclusionForClusteringCustomization;
    }

    @Override
    public int hashCode() {
        final int result = 1;
        return result;
    }

    public String toString() {
        return "TermExclusionForClusteringCustomization()";
    }
}
