/*
 * Stand-in for the JGL collection library's BinaryPredicate (the library is served by no registry).
 * Only the members the XML editor calls.
 */
package com.objectspace.jgl;

public interface BinaryPredicate {
	/** True when first stands strictly before second. */
	boolean execute(Object first, Object second);
}
