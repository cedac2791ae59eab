/*
 * Part of the host stand-in: the remote index server's SOAP side. Apache SOAP's RPC router at
 * /JuruSOAP/servlet/rpcrouter on the host's Jetty, with the services listed in SERVICES deployed at start.
 */
package com.ibm.hrl.host.soap;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;

import org.apache.soap.Constants;
import org.apache.soap.SOAPException;
import org.apache.soap.server.BaseConfigManager;
import org.apache.soap.server.DeploymentDescriptor;
import org.apache.soap.server.http.RPCRouterServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * The router's service registry: the deployment descriptors of SERVICES (class-path resources), kept in memory.
 * Add a service by adding its descriptor to the list.
 */
public class SoapServices extends BaseConfigManager {

    public static final String PATH = "/JuruSOAP/servlet/rpcrouter";

    static final String[] SERVICES = {"/soap/SindexSoap.xml", "/soap/NgramSindexSoap.xml", "/soap/WebScannerLite.xml"};

    /** Adds the router to the context; its configuration file names this class as the service registry. */
    public static void addTo(ServletContextHandler context) throws IOException {
        File config = File.createTempFile("soap", ".xml");
        config.deleteOnExit();
        Files.writeString(config.toPath(), "<soapServer><configManager value=\"" + SoapServices.class.getName() + "\"/></soapServer>");
        ServletHolder router = new ServletHolder("rpcrouter", RPCRouterServlet.class);
        router.setInitParameter("ConfigFile", config.getAbsolutePath());
        context.addServlet(router, PATH);
    }

    public void loadRegistry() throws SOAPException {
        dds = new Hashtable();
        for (String service : SERVICES) {
            try (Reader in = new InputStreamReader(SoapServices.class.getResourceAsStream(service), StandardCharsets.UTF_8)) {
                DeploymentDescriptor dd = DeploymentDescriptor.fromXML(in);
                dds.put(dd.getID(), dd);
            } catch (IOException e) {
                throw new SOAPException(Constants.FAULT_CODE_SERVER, service + ": " + e);
            }
        }
    }

    /** Services deployed while the host runs are not kept after it stops. */
    public void saveRegistry() {
    }

    public void setOptions(Hashtable options) {
    }
}
