package com.ibm.hrl.xmleditor.action;

/**
 * "Yes" action utility.
 */
public class CYesAction extends CUIGroupAction {
	/// members: 
	 YesHandler m_handler;
	 
	 
	/**
	 * Create "Yes" action.
	 * @param performer action performing policy.
	 * @param handler handler of the "Yes" event.
	 */
	public  CYesAction(PerformActionGroup performer, 
					 		 YesHandler handler) {
		super(performer,  "Yes");
		m_handler = handler;
	}
	
	/**
	 * Perform "Yes" action.
	 */		
	public void actionPerformed() {
		m_handler.yes();
	}
}
