/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.logging;

public class LogManager {
	private static final LogManager INSTANCE = new LogManager();

	public static LogManager getLogManager() {
		return INSTANCE;
	}

	public Logger getLogger(Class c) {
		return new Logger(java.util.logging.Logger.getLogger(c.getName()));
	}
}
