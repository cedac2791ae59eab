package com.ibm.hrl.xmleditor.action;

/**
 * Implementation of simple mechanism
 * that prevents performing an action while
 * a previously started one is not finished yet.
 */
public class CActionPerformer implements PerformActionGroup {		
	/// members: 
	private boolean m_actionPerforming = false;
	
	/**
	 * Handle action been performed. If another action is performing, do not perform this action.
	 * return whether the action should be performed.
	 */
	public boolean actionPerformed(CUIGroupAction performedAction) {
		// The flag stays set until doneActionPerform. Any action offered meanwhile is refused and
		// dropped, not queued.
		if (m_actionPerforming) {
			return false;
		}
		m_actionPerforming = true;
		return true;
	}
	
	/**
	 * Invoked when a action has been performed.
	 */
	public void doneActionPerform() {
		m_actionPerforming = false;
	}	
}
