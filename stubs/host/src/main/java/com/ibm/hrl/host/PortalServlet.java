/*
 * Stand-in for the portal server's portlet container: registers the portlets of the settings file and runs
 * them as a portal does (init, initConcrete; per request actionPerformed, then doView/doEdit/doHelp/doConfigure).
 */
package com.ibm.hrl.host;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;

/**
 * /portal/&lt;name&gt;?mode=view|edit|help|configure&amp;action=&lt;action name&gt;. The configure mode shows the host's
 * own form, whose values reach doConfigure as the request attributes soap_server, MaxResults and stop_words_file.
 */
class PortalServlet extends HttpServlet {

    private static final String[] CONFIGURE_ATTRIBUTES = {"soap_server", "MaxResults", "stop_words_file"};

    private final Properties settings;
    private final Map<String, PortletAdapter> portlets = new HashMap<>();
    /** PortletData per user and portlet, as last stored. */
    private final Map<String, Map<String, Object>> data = new HashMap<>();

    PortalServlet(Properties settings) {
        this.settings = settings;
    }

    /** Registers and initializes each portlet of the settings; all share one context. */
    public void init() throws ServletException {
        Map<String, Object> attributes = new HashMap<>();
        PortletContext context = new PortletContext() {
            public void include(String path, PortletRequest request, PortletResponse response) throws PortletException, IOException {
                PortalRequest r = (PortalRequest) request;
                try {
                    getServletContext().getRequestDispatcher(path).include(r.http, r.httpResponse);
                } catch (ServletException e) {
                    throw new PortletException(path + ": " + e.getMessage());
                }
            }

            public String getText(String bundle, String key, Locale locale) {
                try {
                    return ResourceBundle.getBundle(bundle, locale).getString(key);
                } catch (MissingResourceException e) {
                    return key;
                }
            }

            public Object getAttribute(String name) {
                return attributes.get(name);
            }

            public void setAttribute(String name, Object value) {
                attributes.put(name, value);
            }
        };
        for (String name : settings.stringPropertyNames()) {
            if (name.indexOf('.') >= 0) {
                continue;
            }
            try {
                PortletAdapter portlet = (PortletAdapter) Class.forName(settings.getProperty(name)).getDeclaredConstructor().newInstance();
                portlet.init(() -> context);
                portlet.initConcrete(key -> settings.getProperty(name + "." + key));
                portlets.put(name, portlet);
            } catch (Exception e) {
                throw new ServletException("portlet " + name + ": " + e, e);
            }
        }
    }

    protected void service(HttpServletRequest http, HttpServletResponse response) throws ServletException, IOException {
        String name = http.getPathInfo() == null ? "" : http.getPathInfo().substring(1);
        PortletAdapter portlet = portlets.get(name);
        if (portlet == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "no portlet " + name);
            return;
        }
        String user = http.getSession(true).getId();
        Map<String, Object> stored;
        synchronized (data) {
            stored = data.computeIfAbsent(user + "/" + name, k -> new HashMap<>());
        }
        PortalRequest request = new PortalRequest(name, http, response, stored);
        String mode = http.getParameter("mode") == null ? "view" : http.getParameter("mode");
        String shownMode = "portal:mode:" + name;

        String actionName = http.getParameter("action");
        if (actionName != null && portlet instanceof ActionListener) {
            PortletAction action = new DefaultPortletAction(actionName);
            try {
                ((ActionListener) portlet).actionPerformed(new ActionEvent() {
                    public PortletAction getAction() {
                        return action;
                    }

                    public PortletRequest getRequest() {
                        return request;
                    }
                });
            } catch (PortletException e) {
                throw new ServletException(e.getMessage(), e);
            }
            if (request.modeModifier == Portlet.ModeModifier.CURRENT && http.getSession().getAttribute(shownMode) != null) {
                mode = (String) http.getSession().getAttribute(shownMode);
            }
        }
        http.getSession().setAttribute(shownMode, mode);
        request.mode = mode;

        long lastModified = portlet.getLastModified(request);
        if (lastModified >= 0) {
            response.setDateHeader("Last-Modified", lastModified);
        }
        response.setContentType("text/html;charset=UTF-8");
        PrintWriter out = response.getWriter();
        String base = http.getContextPath() + "/portal/" + name + "?mode=";
        out.println("<html><head><title>" + name + "</title></head><body><h2>" + name + "</h2><p>");
        for (String m : new String[] {"view", "edit", "help", "configure"}) {
            out.println(m.equals(mode) ? m : "<a href=\"" + response.encodeURL(base + m) + "\">" + m + "</a>");
        }
        out.println("</p><hr>");
        out.flush();
        try {
            switch (mode) {
                case "edit": portlet.doEdit(request, request.response); break;
                case "help": portlet.doHelp(request, request.response); break;
                case "configure": configure(portlet, request, out, response.encodeURL(base + "configure")); break;
                default: portlet.doView(request, request.response);
            }
        } catch (PortletException e) {
            out.println("<p>" + e.getMessage() + "</p>");
        }
        out.println("</body></html>");
    }

    /** The host's configure form; a posted form is handed to doConfigure as request attributes. */
    private void configure(PortletAdapter portlet, PortalRequest request, PrintWriter out, String uri) throws PortletException, IOException {
        if ("POST".equals(request.http.getMethod())) {
            for (String key : CONFIGURE_ATTRIBUTES) {
                request.setAttribute(key, request.getParameter(key));
            }
            portlet.doConfigure(request, request.response);
            out.println("<p>Configuration applied.</p>");
        }
        out.println("<form method=\"post\" action=\"" + uri + "\">");
        for (String key : CONFIGURE_ATTRIBUTES) {
            String value = request.getParameter(key) != null ? request.getParameter(key)
                : portlet.getPortletSettings().getAttribute(key);
            out.println("<p>" + key + ": <input type=\"text\" name=\"" + key + "\" size=\"50\" value=\""
                + (value == null ? "" : value.replace("\"", "&quot;")) + "\"></p>");
        }
        out.println("<input type=\"submit\" value=\"Apply\"></form>");
    }

    /** A URI to the portlet in a mode, with the actions added. */
    static PortletURI uri(PortalRequest request, String mode) {
        StringBuilder uri = new StringBuilder(request.http.getContextPath() + "/portal/" + request.name + "?mode=" + mode);
        return new PortletURI() {
            public void addAction(PortletAction action) {
                uri.append("&action=").append(((DefaultPortletAction) action).getName());
            }

            public String toString() {
                return request.httpResponse.encodeURL(uri.toString());
            }
        };
    }
}
