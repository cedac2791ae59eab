package com.ibm.hrl.xmleditor.action;

import java.util.Vector;

/**
 * Implementation of the action group.
 */
public class CActionGroup implements ActionGroup {

	/**
	 * Keeps insertion order. Nulls and duplicates are stored as given.
	 */
	Vector v = new Vector();

	/**
	 * Create empty action group.
	 */
	public CActionGroup() {
		/// empty
	}

	/**
	 * Add another action.
	 * @param uiai action to add.
	 */
	public void add(UIActionInterface uiai) {
		v.addElement(uiai);
	}

	/**
	 * @return array of actions.
	 */
	public UIActionInterface[] get() {
		// A new array on each call, so changing it does not affect the group.
		UIActionInterface[] data = new UIActionInterface[v.size()];
		v.copyInto(data);
		return data;
	}
}
