package com.ibm.hrl.xmleditor.action;

/**
 * "OK" action utility.
 */
public class COKAction extends CUIGroupAction {

	/// members: 
	OKHandler m_handler;
	 
	 
	/**
	 * Create "OK" action.
	 * @param performer action performing policy.
	 * @param handler handler of the ok event.
	 */
	public  COKAction(PerformActionGroup performer, 
					           OKHandler handler) {
		// The handler must not be null, because actionPerformed calls it without a check.
		super(performer,  "OK");
		m_handler = handler;
	}
	
	/**
	 * Perform "OK" action.
	 */		
	public void actionPerformed() {
		m_handler.ok();
	}
}
