package com.ibm.hrl.xmleditor.action;

/**
 * Interface of the group of perfoming
 * functionality.
 */

public interface PerformActionGroup {
	/**
	 * Handle action been performed. If another action is performing, do not perform this action.
	 * @param performedAction action been performed.
	 * return whether the action should be performed (previous action is not performing at this time).
	 */
	public boolean actionPerformed(CUIGroupAction performedAction);

	/**
	 * Invoked when a action has been performed.
	 */
	public void doneActionPerform();
}
