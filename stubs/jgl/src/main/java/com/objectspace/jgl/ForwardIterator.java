/*
 * Stand-in for the JGL collection library's ForwardIterator: a position in an OrderedSet.
 */
package com.objectspace.jgl;

import java.util.List;

public class ForwardIterator {
	final List items;
	final int index;

	ForwardIterator(List items, int index) {
		this.items = items;
		this.index = index;
	}

	/** Number of steps from this position to the other one. */
	public int distance(ForwardIterator other) {
		return other.index - index;
	}

	/** The element offset positions after this one. */
	public Object get(int offset) {
		return items.get(index + offset);
	}
}
