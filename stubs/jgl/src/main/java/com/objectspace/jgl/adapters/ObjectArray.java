/*
 * Stand-in for the JGL collection library's ObjectArray: a sequence view over a Java array.
 */
package com.objectspace.jgl.adapters;

public class ObjectArray {
	final Object[] array;

	public ObjectArray(Object[] array) {
		this.array = array;
	}

	public Object at(int index) {
		return array[index];
	}

	/** The backing array, sorted in place by Sorting. */
	public Object[] array() {
		return array;
	}
}
