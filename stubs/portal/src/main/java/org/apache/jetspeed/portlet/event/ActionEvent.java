/* Stand-in for the portal server's portlet API (org.apache.jetspeed.portlet): only the members that the portlets and the host call. */
package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletAction;

/** Sent when the user follows a portlet URI that carries an action. */
public interface ActionEvent extends Event {
    PortletAction getAction();
}
