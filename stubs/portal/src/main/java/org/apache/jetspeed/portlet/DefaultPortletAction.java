/* Stand-in for the portal server's portlet API (org.apache.jetspeed.portlet): only the members that the portlets and the host call. */
package org.apache.jetspeed.portlet;

/** An action known by its name. */
public class DefaultPortletAction implements PortletAction, java.io.Serializable {
    private final String name;

    public DefaultPortletAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
