/* Stand-in for the portal server's portlet API (org.apache.jetspeed.portlet): only the members that the portlets and the host call. */
package org.apache.jetspeed.portlet;

import java.util.Locale;

public interface PortletRequest {
    String getParameter(String name);

    String[] getParameterValues(String name);

    Object getAttribute(String name);

    void setAttribute(String name, Object value);

    void removeAttribute(String name);

    /** The session of this portlet for this user, created if there is none. */
    PortletSession getPortletSession();

    /** The session, or null when there is none and create is false. */
    PortletSession getPortletSession(boolean create);

    /** The data this user keeps for this portlet. */
    PortletData getData();

    void setModeModifier(Portlet.ModeModifier modifier) throws AccessDeniedException;

    Locale getLocale();
}
