/*
 * Stand-in for the JGL collection library's Array: a growable sequence.
 */
package com.objectspace.jgl;

import java.util.Enumeration;
import java.util.Vector;

public class Array {
	final Vector items = new Vector();

	public Object add(Object item) {
		items.addElement(item);
		return null;
	}

	public Enumeration elements() {
		return items.elements();
	}

	/** The backing vector, sorted in place by Sorting. */
	public Vector items() {
		return items;
	}
}
