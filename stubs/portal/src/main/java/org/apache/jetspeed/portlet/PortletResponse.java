/* Stand-in for the portal server's portlet API (org.apache.jetspeed.portlet): only the members that the portlets and the host call. */
package org.apache.jetspeed.portlet;

public interface PortletResponse {
    /** A URI to this portlet in its current mode. */
    PortletURI createURI();

    /** A URI to this portlet in the mode it was in before the current one. */
    PortletURI createReturnURI();

    String encodeURL(String path);
}
