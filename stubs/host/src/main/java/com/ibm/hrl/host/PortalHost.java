/*
 * Stand-in for the portal server that hosts the 001_com portlets: an embedded Jetty on 127.0.0.1 that
 * renders the portlets at /portal/<name> with their JSP views and images from 001_com's webapp.
 */
package com.ibm.hrl.host;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Properties;

import com.ibm.hrl.host.ejb.EngineHome;
import com.ibm.hrl.host.soap.SoapServices;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.jsp.JettyJspServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.component.AbstractLifeCycle;

/**
 * The host program: main(port, settings file, webapp folder). Further servlets (such as a SOAP router) can be
 * added to {@link #getContext()} before {@link #start()}.
 */
public class PortalHost {

    private final Server server = new Server();
    private final ServerConnector connector = new ServerConnector(server);
    private final ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);

    /** @param settings the portlets: name=class and name.setting=value; @param webapp the folder of the JSPs and images */
    public PortalHost(int port, Properties settings, String webapp) throws Exception {
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.addConnector(connector);

        context.setContextPath("/");
        context.setResourceBase(webapp);
        context.setAttribute("javax.servlet.context.tempdir", Files.createTempDirectory("portal-jsp").toFile());
        // Jasper compiles the JSPs against a class loader of its own, over the host's class path.
        context.setClassLoader(new URLClassLoader(new URL[0], PortalHost.class.getClassLoader()));
        context.addBean(new AbstractLifeCycle() {
            protected void doStart() throws Exception {
                ClassLoader old = Thread.currentThread().getContextClassLoader();
                Thread.currentThread().setContextClassLoader(context.getClassLoader());
                try {
                    new JettyJasperInitializer().onStartup(null, context.getServletContext());
                } finally {
                    Thread.currentThread().setContextClassLoader(old);
                }
            }
        });
        ServletHolder jsp = new ServletHolder("jsp", JettyJspServlet.class);
        jsp.setInitOrder(0);
        jsp.setInitParameter("compilerSourceVM", "1.8");
        jsp.setInitParameter("compilerTargetVM", "1.8");
        jsp.setInitParameter("fork", "false");
        context.addServlet(jsp, "*.jsp");

        ServletHolder portal = new ServletHolder("portal", new PortalServlet(settings));
        portal.setInitOrder(1);
        context.addServlet(portal, "/portal/*");
        SoapServices.addTo(context);
        context.addServlet(DefaultServlet.class, "/");
        server.setHandler(context);
    }

    public ServletContextHandler getContext() {
        return context;
    }

    public void start() throws Exception {
        server.start();
    }

    public void stop() throws Exception {
        server.stop();
    }

    /** The port the host listens on (the one chosen when 0 was asked for). */
    public int getPort() {
        return connector.getLocalPort();
    }

    /**
     * Arguments: [port (8080)] [settings file (portal.properties)] [webapp folder (../../001_com/src/main/webapp)]
     * [RMI registry port of the EJB side (2809)].
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(args.length > 1 ? args[1] : "portal.properties")) {
            settings.load(in);
        }
        PortalHost host = new PortalHost(port, settings, args.length > 2 ? args[2] : "../../001_com/src/main/webapp");
        host.start();
        EngineHome engines = new EngineHome();
        engines.start(args.length > 3 ? Integer.parseInt(args[3]) : 2809);
        System.out.println("SOAP_URL=http://127.0.0.1:" + host.getPort() + SoapServices.PATH);
        System.out.println("IIOP_URL=iiop://127.0.0.1:" + engines.getPort() + " EJB=" + EngineHome.NAME);
        for (String name : settings.stringPropertyNames()) {
            if (name.indexOf('.') < 0) {
                System.out.println("http://127.0.0.1:" + host.getPort() + "/portal/" + name);
            }
        }
        host.server.join();
    }
}
