/*
 * Stand-in for the JGL collection library's Sorting algorithms: sorts a sequence in place by a
 * strict less-than predicate (stable).
 */
package com.objectspace.jgl.algorithms;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.adapters.ObjectArray;

import java.util.Arrays;
import java.util.Comparator;

public final class Sorting {
	private Sorting() {
	}

	static Comparator comparator(BinaryPredicate less) {
		return (a, b) -> less.execute(a, b) ? -1 : less.execute(b, a) ? 1 : 0;
	}

	public static void sort(ObjectArray seq, BinaryPredicate less) {
		Arrays.sort(seq.array(), comparator(less));
	}

	public static void sort(Array seq, BinaryPredicate less) {
		seq.items().sort(comparator(less));
	}
}
