package com.ibm.hrl.xmleditor.action;

/**
 * "Cancel" action utility.
 */
public class CCancelAction extends CUIGroupAction {
	/// members: 
	CancelHandler m_handler;
	
	/**
	 * Create "Cancel" action.
	 * @param performer action performing policy.
	 * @param handler handler of the cancel event.
	 */
	public CCancelAction(PerformActionGroup performer, 
					     CancelHandler handler) {
		// The handler must not be null, because actionPerformed calls it without a check.
		super(performer, "Cancel");
		m_handler = handler;
	}
	
	/**
	 * Perform "Cancel" action.
	 */
	public void actionPerformed() {
		m_handler.cancel();
	}
}
