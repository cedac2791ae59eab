/* Stand-in for the portal server's portlet API (org.apache.jetspeed.portlet): only the members that the portlets and the host call. */
package org.apache.jetspeed.portlet;

import java.io.IOException;

/** Base class of portlets: keeps the config and settings the portal hands in; modes a portlet does not offer fail. */
public abstract class PortletAdapter extends Portlet {

    private PortletConfig config;
    private PortletSettings settings;

    public void init(PortletConfig config) throws UnavailableException {
        this.config = config;
    }

    public void initConcrete(PortletSettings settings) throws UnavailableException {
        this.settings = settings;
    }

    public PortletConfig getPortletConfig() {
        return config;
    }

    public PortletSettings getPortletSettings() {
        return settings;
    }

    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        throw new PortletException("view mode not supported");
    }

    public void doEdit(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        throw new PortletException("edit mode not supported");
    }

    public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        throw new PortletException("help mode not supported");
    }

    public void doConfigure(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        throw new PortletException("configure mode not supported");
    }

    /** -1: not known, the portal renders anew. */
    public long getLastModified(PortletRequest request) {
        return -1;
    }
}
