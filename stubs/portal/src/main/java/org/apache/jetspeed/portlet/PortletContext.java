/* Stand-in for the portal server's portlet API (org.apache.jetspeed.portlet): only the members that the portlets and the host call. */
package org.apache.jetspeed.portlet;

import java.io.IOException;
import java.util.Locale;

/** Shared by the portlets of one application. */
public interface PortletContext {
    /** Renders the resource (a JSP) at path into the response. */
    void include(String path, PortletRequest request, PortletResponse response) throws PortletException, IOException;

    /** The text of key in the resource bundle for locale. */
    String getText(String bundle, String key, Locale locale);

    Object getAttribute(String name);

    void setAttribute(String name, Object value);
}
