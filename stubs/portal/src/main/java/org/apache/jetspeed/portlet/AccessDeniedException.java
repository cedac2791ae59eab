/* Stand-in for the portal server's portlet API (org.apache.jetspeed.portlet): only the members that the portlets and the host call. */
package org.apache.jetspeed.portlet;

public class AccessDeniedException extends PortletException {
    public AccessDeniedException(String text) {
        super(text);
    }
}
