/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.logging;

import java.util.logging.Level;

/** Trace logging onto java.util.logging: level 100 and below is FINE, above is FINER. */
public class Logger {
	private final java.util.logging.Logger log;

	Logger(java.util.logging.Logger log) {
		this.log = log;
	}

	private static Level level(int level) {
		return level <= 100 ? Level.FINE : Level.FINER;
	}

	public boolean isLogging(int level) {
		return log.isLoggable(level(level));
	}

	public void entry(int level, String message) {
		log.log(level(level), message);
	}

	public void exit(int level, String message) {
		log.log(level(level), message);
	}
}
