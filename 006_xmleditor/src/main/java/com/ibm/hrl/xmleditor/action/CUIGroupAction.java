package com.ibm.hrl.xmleditor.action;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;

/**
 * Abstract UI action utility.
 */
abstract public class CUIGroupAction extends CUIAbstractAction implements UIActionInterface {

	/// members:
	PerformActionGroup m_performActionGroup;


	/**
	 * Initialize action.
	 * @param actionGroup active action collection.
	 * @param actionName action name.
	 * @param icon action icon.
	 * @param tooltip tool tip text.
	 */
	public CUIGroupAction(PerformActionGroup actionGroup,
						  String actionName, Icon icon, String tooltip) {
		super(actionName, icon, tooltip);
		// actionGroup must not be null, because both event handlers call it without a check.
		m_performActionGroup = actionGroup;
	}
	
	/**
	 * Initialize action without icon.
	 * @param actionGroup active action collection.
	 * @param actionName action name.
	 */
	public CUIGroupAction(PerformActionGroup actionGroup,
						  String actionName) {
		super(actionName);
		m_performActionGroup = actionGroup;
	}

	/**
	 * Action should be perform here.
	 * @param event action event.
	 */
	public void actionPerformed(ActionEvent event) {
		// The performer may refuse while another action runs, and then this call does nothing.
		// doneActionPerform runs only after actionPerformed() returns.
		if (m_performActionGroup.actionPerformed(this) == true) {
			actionPerformed();
			m_performActionGroup.doneActionPerform();
		}
	}

	/**
	 * Action should be perform here.
	 * @param event action event.
	 */
	public void actionPerformed(MouseEvent event) {
       // Only double clicks act. Unlike the base version, isEnabled is not checked here, and only
       // the performer decides.
       if (event.getClickCount()==2) {
		   if (m_performActionGroup.actionPerformed(this) == true) {
			   actionPerformed();
			   m_performActionGroup.doneActionPerform();
		   }
	   }
	}
	
	/**
	 * Action should be perform here.
	 */
	public abstract void actionPerformed();

	 
}
