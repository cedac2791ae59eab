/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.websphere.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/** The application server's naming factory: here the JDK's RMI registry context, at the provider URL. */
public class WsnInitialContextFactory implements InitialContextFactory {
	public Context getInitialContext(Hashtable env) throws NamingException {
		Hashtable e = new Hashtable(env);
		e.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.rmi.registry.RegistryContextFactory");
		return new InitialContext(e);
	}
}
