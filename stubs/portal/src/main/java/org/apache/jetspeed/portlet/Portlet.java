/* Stand-in for the portal server's portlet API (org.apache.jetspeed.portlet): only the members that the portlets and the host call. */
package org.apache.jetspeed.portlet;

public abstract class Portlet {

    /** The modes a portal renders a portlet in. */
    public static final class Mode {
        public static final Mode VIEW = new Mode("view");
        public static final Mode EDIT = new Mode("edit");
        public static final Mode HELP = new Mode("help");
        public static final Mode CONFIGURE = new Mode("configure");
        private final String name;
        private Mode(String name) { this.name = name; }
        public String toString() { return name; }
    }

    /** Which mode the portal shows after an action: CURRENT keeps the mode the user was in. */
    public static final class ModeModifier {
        public static final ModeModifier CURRENT = new ModeModifier();
        private ModeModifier() {}
    }

    public abstract void init(PortletConfig config) throws UnavailableException;

    public abstract void initConcrete(PortletSettings settings) throws UnavailableException;
}
