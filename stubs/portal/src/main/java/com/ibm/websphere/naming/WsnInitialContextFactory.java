/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.websphere.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/** The application server's naming factory: here the JDK's RMI registry context (flat names), iiop://h:p read as rmi://h:p. */
public class WsnInitialContextFactory implements InitialContextFactory {
	public Context getInitialContext(Hashtable env) throws NamingException {
		Hashtable e = new Hashtable(env);
		Object url = env.get(Context.PROVIDER_URL);
		if (url instanceof String && ((String) url).startsWith("iiop:")) {
			e.put(Context.PROVIDER_URL, "rmi:" + ((String) url).substring(5));
		}
		e.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.rmi.registry.RegistryContextFactory");
		return new InitialContext(e);
	}
}
