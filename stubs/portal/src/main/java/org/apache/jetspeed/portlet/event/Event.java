/* Stand-in for the portal server's portlet API (org.apache.jetspeed.portlet): only the members that the portlets and the host call. */
package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletRequest;

/** An event the portal sends a portlet. */
public interface Event {
    PortletRequest getRequest();
}
