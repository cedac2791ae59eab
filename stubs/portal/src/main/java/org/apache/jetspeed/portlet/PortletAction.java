/* Stand-in for the portal server's portlet API (org.apache.jetspeed.portlet): only the members that the portlets and the host call. */
package org.apache.jetspeed.portlet;

/** An action a portlet URI carries back to the portlet's ActionListener. */
public interface PortletAction {
}
