package com.ibm.hrl.xmleditor.action;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * Group for UI actions.
 * Provides interface for registering action into
 * action's ui controls.
 */

public interface ActionGroupInterface {

	/**
	 * Add another action.
	 * @param uiai action to add.
	 */
	void addUIAbstractAction(CUIAbstractAction uiai);
	/**
	 * Deregister all actions in a group from ui controls.
	 * @param compsArr array of user interface controls.
	 * @param component ui control.
	 */
	void deregister(JComponent[] compsArr, JPopupMenu component);
	/**
	 * Deregister all actions in a group from ui controls.
	 * @param compsArr array of user interface controls.
	 * @param component ui control.
	 */
	void deregister(JComponent[] compsArr, JMenu component);
	/**
	 * @return ui actions in the group.
	 */
	CUIAbstractAction[] getUIAbstractActions();

	/**
	 * Register all actions in a group onto menu bar.
	 * @param menuBar menu bar with control.
	 * @return new sub panel.
	 */
	JMenu register(JMenuBar menuBar);


	/**
	 * Register all actions in a group onto menu sub panel.
	 * @param subPanel menu sub panel.
	 * @return registered components.
	 */
	JComponent[] register(JMenu subPanel);


	/**
	 * Register all actions in a group onto context menu.
	 * @param contextMenu context menu.
	 * @return registered components.
	 */
	JComponent[] register(JPopupMenu contextMenu);

	/**
	 * Register all actions in a group onto tool bar.
	 * @param toolBar tool bar.
	 */
	JComponent[] register(JToolBar toolBar);

	/**
	 * Mnemonic for the menu that register(JMenuBar) creates. In CAbstractActionGroup, 0 means no
	 * mnemonic is set.
	 */
	void setMnemonic(int mnemonic);
	
	/**
	 * The subject is the title of the menu that register(JMenuBar) creates.
	 */
	void setSubject(String subject);
	/**
	 * Enable or disable action.
	 * @param enabled request state.
	 */
	void setEnabled(boolean enabled);

	int getMnemonic();

	/**
	 * CAbstractActionGroup defaults the subject to the empty string, which gives an untitled menu.
	 */
	String getSubject();
}
