/* Stand-in for the portal server's org.apache.jetspeed.portlets.AbstractPortlet: only the members the portlets call. */
package org.apache.jetspeed.portlets;

import java.util.Hashtable;
import java.util.logging.Logger;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletLog;

/** A portlet with named variables kept for its life in the portal, and a log. */
public abstract class AbstractPortlet extends PortletAdapter {

    private final Hashtable variables = new Hashtable();
    private final Logger logger = Logger.getLogger(getClass().getName());

    public Object getVariable(String name) throws AccessDeniedException {
        return variables.get(name);
    }

    public void setVariable(String name, Object value) throws AccessDeniedException {
        variables.put(name, value);
    }

    public void removeVariable(String name) throws AccessDeniedException {
        variables.remove(name);
    }

    public PortletLog getPortletLog() {
        return logger::info;
    }
}
