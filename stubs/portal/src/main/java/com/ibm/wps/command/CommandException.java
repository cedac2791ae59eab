/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.command;

public class CommandException extends Exception {
	public CommandException(String message) {
		super(message);
	}
}
