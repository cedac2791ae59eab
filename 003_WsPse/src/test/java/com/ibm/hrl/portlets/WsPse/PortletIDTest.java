/*
 * Checks that a PortletID written with toString parses back through fromString to the same portlet
 * and page URLs, and that a string with no delimiter, such as 123456abcdef, gives null.
 */
package com.ibm.hrl.portlets.WsPse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class PortletIDTest {

	@Test
	void idStringRoundTripsBothUrls() {
		PortletID parsed = PortletID.fromString(new PortletID("123456", "abcdef").toString());
		assertEquals("123456", parsed.getPortletURL());
		assertEquals("abcdef", parsed.getPageURL());
	}

	@Test
	void stringWithoutDelimiterIsNoId() {
		assertNull(PortletID.fromString("123456abcdef"));
	}
}
