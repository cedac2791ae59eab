package com.ibm.hrl.xmleditor.action;

import com.ibm.hrl.xmleditor.util.ui.CDialog;

/**
 * Empty action group. Cancel closes the assigned dialog, if any.
 */
public class CEmptyActionGroup extends CActionGroup implements CancelHandler{
	/// members: 
	CDialog m_dialog;
	
	
	/**
	 * Initialize data members.
	 * @param dialog to register.
	 */
	public CEmptyActionGroup(CDialog dialog) {
		m_dialog = dialog;		
	}
	
	/**
	 * The dialog can be assigned later with setDialog.
	 */
	public CEmptyActionGroup () {
		
	}
	
	public void setDialog(CDialog dialog) {
		m_dialog = dialog;
	}
	
	/**
	 * With no dialog assigned, cancel does nothing.
	 */
	public void cancel() {
		if (m_dialog != null) {
			m_dialog.close();
		}
	}
}
