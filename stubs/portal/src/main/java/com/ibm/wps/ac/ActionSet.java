/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.ac;

/** A set of actions, as a role grants them. */
public final class ActionSet {
	/** What a plain user needs to see a resource. */
	public static final ActionSet USER = new ActionSet(new Action[] {Action.VIEW});

	private final Action[] actions;

	public ActionSet(Action[] actions) {
		this.actions = actions;
	}

	public Action[] getActions() {
		return actions.clone();
	}
}
