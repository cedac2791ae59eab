/* Stand-in for the portal server's portlet API (org.apache.jetspeed.portlet): only the members that the portlets and the host call. */
package org.apache.jetspeed.portlet;

import java.io.IOException;

/** Data a user keeps for a portlet; changes last only once stored. */
public interface PortletData {
    Object getAttribute(String name);

    void setAttribute(String name, Object value) throws AccessDeniedException;

    void store() throws AccessDeniedException, IOException;
}
