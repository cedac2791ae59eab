/*
 * Stand-in for the portal server's portlet request, response, session and data: one portlet request per HTTP
 * request, its attributes those of the HTTP request (so the JSPs see them); one session per browser and portlet;
 * PortletData per user (each browser session is one anonymous user) and portlet.
 */
package com.ibm.hrl.host;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;

class PortalRequest implements PortletRequest {

    final String name;
    final HttpServletRequest http;
    final HttpServletResponse httpResponse;
    private final Map<String, Object> stored;
    Portlet.ModeModifier modeModifier;
    /** The mode rendered; URIs keep it, return URIs go back to view. */
    String mode = "view";

    final PortletResponse response = new PortletResponse() {
        public PortletURI createURI() {
            return PortalServlet.uri(PortalRequest.this, mode);
        }

        public PortletURI createReturnURI() {
            return PortalServlet.uri(PortalRequest.this, "view");
        }

        public String encodeURL(String path) {
            return httpResponse.encodeURL(http.getContextPath() + path);
        }
    };

    PortalRequest(String name, HttpServletRequest http, HttpServletResponse httpResponse, Map<String, Object> stored) {
        this.name = name;
        this.http = http;
        this.httpResponse = httpResponse;
        this.stored = stored;
    }

    public String getParameter(String key) {
        return http.getParameter(key);
    }

    public String[] getParameterValues(String key) {
        return http.getParameterValues(key);
    }

    public Object getAttribute(String key) {
        return http.getAttribute(key);
    }

    public void setAttribute(String key, Object value) {
        http.setAttribute(key, value);
    }

    public void removeAttribute(String key) {
        http.removeAttribute(key);
    }

    public PortletSession getPortletSession() {
        return getPortletSession(true);
    }

    public PortletSession getPortletSession(boolean create) {
        HttpSession session = http.getSession(create);
        String key = "portal:session:" + name;
        if (session == null || (!create && session.getAttribute(key) == null)) {
            return null;
        }
        if (session.getAttribute(key) == null) {
            session.setAttribute(key, new HashMap<String, Object>());
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> attributes = (Map<String, Object>) session.getAttribute(key);
        return new PortletSession() {
            public Object getAttribute(String k) {
                return attributes.get(k);
            }

            public void setAttribute(String k, Object value) {
                attributes.put(k, value);
            }

            public void removeAttribute(String k) {
                attributes.remove(k);
            }
        };
    }

    /** A copy of the user's data; store() makes its changes last. */
    public PortletData getData() {
        Map<String, Object> copy;
        synchronized (stored) {
            copy = new HashMap<>(stored);
        }
        return new PortletData() {
            public Object getAttribute(String k) {
                return copy.get(k);
            }

            public void setAttribute(String k, Object value) {
                copy.put(k, value);
            }

            public void store() {
                synchronized (stored) {
                    stored.clear();
                    stored.putAll(copy);
                }
            }
        };
    }

    public void setModeModifier(Portlet.ModeModifier modifier) {
        modeModifier = modifier;
    }

    public Locale getLocale() {
        return http.getLocale();
    }
}
