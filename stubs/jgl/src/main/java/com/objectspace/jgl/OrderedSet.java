/*
 * Stand-in for the JGL collection library's OrderedSet: elements kept sorted by a predicate,
 * duplicates optional. Equal elements keep their insertion order.
 */
package com.objectspace.jgl;

import java.util.ArrayList;
import java.util.List;

public class OrderedSet {
	final List items = new ArrayList();
	final BinaryPredicate less;
	final boolean allowDuplicates;

	/** Orders by hash code. */
	public OrderedSet(boolean allowDuplicates) {
		this((a, b) -> a.hashCode() < b.hashCode(), allowDuplicates);
	}

	public OrderedSet(BinaryPredicate less, boolean allowDuplicates) {
		this.less = less;
		this.allowDuplicates = allowDuplicates;
	}

	public Object add(Object item) {
		int at = 0;
		while (at < items.size() && !less.execute(item, items.get(at)))
			at++;
		if (!allowDuplicates && at > 0 && !less.execute(items.get(at - 1), item))
			return items.get(at - 1);
		items.add(at, item);
		return null;
	}

	/** Removes every element equal to item; returns how many. */
	public int remove(Object item) {
		int n = items.size();
		items.removeIf(o -> o.equals(item));
		return n - items.size();
	}

	public int size() {
		return items.size();
	}

	public ForwardIterator begin() {
		return new ForwardIterator(items, 0);
	}

	public ForwardIterator start() {
		return begin();
	}

	/** The position of the first element equal to item, or the end. */
	public ForwardIterator find(Object item) {
		int at = items.indexOf(item);
		return new ForwardIterator(items, at < 0 ? items.size() : at);
	}
}
