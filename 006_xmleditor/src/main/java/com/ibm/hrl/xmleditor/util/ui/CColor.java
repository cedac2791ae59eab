package com.ibm.hrl.xmleditor.util.ui;

import java.awt.Color;

/**
 * CColor initializes RGB value to a string, an int or 3 floats.
 */
public class CColor extends Color {

    /*
     * takes in value as red, green and blue
     * 0-255
     */
    public CColor(int r, int g, int b) {
        super(r, g, b);
    }
    /*
     * takes in value as 0xRRGGBB where each is two hex digits for r, g, and b values
     */
    public CColor(int rgb) {
        // Alpha is always 255 here; the top byte of rgb is ignored.
        super(rgb);
    }

    /*
     * takes in rgb as float (0-1)
     */
    public CColor(float r, float g, float b) {
        super(r, g, b);
    }

    /*
     * takes in value as a string containing the integer representation of the color or white if null or empty.
     */
    public CColor(String val) {
        // Expects a signed decimal as produced by toString. Null or "" gives white. Any other
        // non-decimal text throws NumberFormatException.
        super((val == null || val.equals("")) ?
              (Color.white.getRGB()) :
              (Integer.parseInt(val)));
    }

    /**
     * Goes through getRGB into the opaque int constructor, so any alpha of c is lost.
     */
    public CColor(Color c) {
        this(c.getRGB());
    }

    /**
     * Decimal of getRGB including alpha, so opaque colors print negative, e.g. red gives "-65536".
     * This string parses back through CColor(String).
     */
    public String toString() {
        return (new Integer(getRGB())).toString();
    }

}
