package com.ibm.hrl.portlets.WsPse;

import java.rmi.RemoteException;

/**
 * Home of the remote WebScannerLite bean, looked up by JNDI name and narrowed by WebScannerLiteImpEJBAdapter.
 */
public interface WebScannerLiteEJBHome extends java.rmi.Remote {
	WebScannerLite create() throws RemoteException, Exception;
}
