package com.ibm.hrl.xmleditor.action;

/**
 * "No" action utility.
 */
public class CNoAction extends CUIGroupAction {

	/// members: 
	 NoHandler m_handler;
	 
	 
	/**
	 * Create "No" action.
	 * @param performer action performing policy.
	 * @param handler handler of the "No" event.
	 */
	public  CNoAction(PerformActionGroup performer, 
					 		 NoHandler handler) {
		// The handler must not be null, because actionPerformed calls it without a check.
		super(performer,  "No");
		m_handler = handler;
	}
	
	/**
	 * Perform "No" action.
	 */		
	public void actionPerformed() {
		m_handler.no();
	}
}
