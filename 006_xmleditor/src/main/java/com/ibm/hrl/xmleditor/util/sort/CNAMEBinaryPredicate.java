package com.ibm.hrl.xmleditor.util.sort;

import com.objectspace.jgl.BinaryPredicate;

import org.w3c.dom.Element;

/**
 * Binary predicate for elements about names.
 */
public class CNAMEBinaryPredicate implements BinaryPredicate {
	/** Execute this predicate. */
	public boolean execute(Object e1, Object e2) {
		Element	n1 = (Element) e1;
		Element	n2 = (Element) e2;
		// Strict less-than by "name". Per DOM, a missing attribute reads as an empty string, so
		// such elements sort first.
		return n1.getAttribute("name").compareTo(n2.getAttribute("name")) >= 0 ? false : true;
	}
}
