/*
 * Part of the host stand-in: the application server's EJB side of the portal search engine. A JDK RMI
 * registry on 127.0.0.1 holds, under a flat name, a WebScannerLiteEJBHome whose create() exports a new
 * engine stand-in (stubs/pse-engine's WebScannerLiteImp). 003's WebScannerLiteImpEJBAdapter reaches it
 * with IIOP_URL=iiop://127.0.0.1:<port> and EJB=<name> (stubs/portal's naming factory maps iiop to rmi).
 */
package com.ibm.hrl.host.ejb;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;

import com.ibm.hrl.portlets.WsPse.WebScannerLite;
import com.ibm.hrl.portlets.WsPse.WebScannerLiteEJBHome;
import com.ibm.hrl.portlets.WsPse.WebScannerLiteImp;

public class EngineHome implements WebScannerLiteEJBHome {

    /** The name the home is bound under, the EJB property of the adapters. */
    public static final String NAME = "WebScannerLiteEJBHome";

    /** Server sockets on the loopback address only; remembers the port of the last one (the registry's). */
    static class Loopback implements RMIServerSocketFactory {
        int port;

        public ServerSocket createServerSocket(int port) throws IOException {
            ServerSocket socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            this.port = socket.getLocalPort();
            return socket;
        }

        public boolean equals(Object o) {
            return o instanceof Loopback;
        }

        public int hashCode() {
            return 1;
        }
    }

    private final Loopback sockets = new Loopback();
    private Registry registry;
    private int port;

    public WebScannerLite create() throws RemoteException {
        return (WebScannerLite) UnicastRemoteObject.exportObject(new WebScannerLiteImp(), 0, null, sockets);
    }

    /** Starts a registry on 127.0.0.1:port (0 = a free port) and binds this home under NAME. */
    public void start(int port) throws RemoteException {
        if (System.getProperty("java.rmi.server.hostname") == null) {
            System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        }
        registry = LocateRegistry.createRegistry(port, null, sockets);
        this.port = sockets.port;
        registry.rebind(NAME, UnicastRemoteObject.exportObject(this, 0, null, sockets));
    }

    public void stop() throws RemoteException {
        UnicastRemoteObject.unexportObject(this, true);
        UnicastRemoteObject.unexportObject(registry, true);
    }

    /** The registry's port, the one of IIOP_URL. */
    public int getPort() {
        return port;
    }
}
