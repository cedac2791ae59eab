/*
 * Acts purely as a type tag for the visitor. accept forwards this object and parsedDataHolder to
 * the LengthOfSpeechInMinutesCustomization overload, and the value methods treat all instances as
 * one value.
 */
package com.ibm.hrl.debater.clients.narrative_generation.customization;

public class LengthOfSpeechInMinutesCustomization extends Customization {
    public void accept(CustomizationVisitor customizationVisitor, Object parsedDataHolder) {
        customizationVisitor.visit(this, parsedDataHolder);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LengthOfSpeechInMinutesCustomization)) return false;
        final LengthOfSpeechInMinutesCustomization other = (LengthOfSpeechInMinutesCustomization) o;
        // Reached only when o is this class or a subclass; the reverse canEqual call lets a
        // subclass opt out, so a.equals(b) and b.equals(a) agree.
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof LengthOfSpeechInMinutesCustomization;
    }

    @Override
    public int hashCode() {
        final int result = 1;
        return result;
    }

    public String toString() {
        return "LengthOfSpeechInMinutesCustomization()";
    }
}
