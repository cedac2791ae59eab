package com.ibm.hrl.xmleditor.action;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToolBar;

/**
 * Group for UI actions.
 * Provides interface for registering action into
 * action's ui controls.
 */

public class CAbstractActionGroup implements ActionGroupInterface {
	/// private class members:////////////////////////

	private String m_subject = "";

	/**
	 * A mnemonic of 0 means none, so register(JMenuBar) leaves the new menu's mnemonic unset.
	 */
	private static int NO_MNEMONIC = 0;

	/// protected members:////////////////////////////
	/**
	 * Actions collection.
	 */
	protected Vector m_theUIAbstractActions = new Vector();

	protected int mnemonic = NO_MNEMONIC;

	public int getMnemonic() {
		return mnemonic;
	}
	
	public void setMnemonic(int mnemonic) {
		this.mnemonic = mnemonic;
	}
	/**
	 * Check whether group is empty.
	 * @return whether group is empty.
	 */
	public boolean isEmpty() {
		if (m_theUIAbstractActions.size() == 0)
			return true;
		else
			return false;
	}

	/**
	 * Add another action.
	 * @param uiai action to add.
	 */
	public void addUIAbstractAction(CUIAbstractAction uiai) {
		if (uiai == null)
			return;
		// Actions equal to one already held are ignored, so each action is registered at most once
		// per call.
		if (m_theUIAbstractActions.contains(uiai) == false) {
			m_theUIAbstractActions.addElement(uiai);
		}
	}
	
	public void removeUIAbstractAction(CUIAbstractAction uiai) {
		if (uiai == null)
			return;
		// Removing an action the group does not hold does nothing. Components already registered
		// from it stay where they are.
		m_theUIAbstractActions.removeElement(uiai);
	}
	

	/**
	 * @return ui actions in the group.
	 */
	public CUIAbstractAction[] getUIAbstractActions() {
		// Returns a fresh copy, so callers can loop over it while the group is changed.
		int n = m_theUIAbstractActions.size();
		CUIAbstractAction[] result = new CUIAbstractAction[n];
		m_theUIAbstractActions.copyInto(result); 
		return result;
	}

	public String getSubject() {
		return m_subject;
	}
	
	public void setSubject(String m_subject) {
		this.m_subject = m_subject;
	}

	public void setEnabled(boolean enabledVal) {
		CUIAbstractAction[] uiActions = getUIAbstractActions();
		for (int i = 0; i < uiActions.length; i++) {
			uiActions[i].setEnabled(enabledVal);
		}
	}
	
	/**
	 * Register all actions in a group onto context menu.
	 * A separator is added first if the menu already has items.
	 * @param subPanel context menu.
	 * @return registered components.
	 */
	public JComponent[] register(JPopupMenu subPanel) {

		if (subPanel == null) {
			return null;
		}
		CUIAbstractAction[] actions = getUIAbstractActions();
		Vector compVec = new Vector(actions.length);
		int numItems = subPanel.getComponents().length;
		// A separator goes in first only if the menu already has items. It is included in the
		// returned array so deregister removes it too.
		if (numItems != 0 ) {
			JSeparator newSeparator = new JSeparator();
			subPanel.add(newSeparator);
			compVec.addElement(newSeparator);
		}
		
		for (int i = 0; i < actions.length; i++) {
		    JComponent addedItem = actions[i].register(subPanel); 		    	
			compVec.addElement(addedItem);
		}
		
		JComponent[] comps = new JComponent[compVec.size()];
		compVec.copyInto(comps); 
		
		return comps;

	}
	
	/**
	 * compsArr should be the array that register returned for this same menu.
	 */
	public void deregister(JComponent[] compsArr, JPopupMenu component) {
		if (compsArr==null || component==null)
			return;
		for (int i = 0; i < compsArr.length; i++) {
			component.remove(compsArr[i]);
			
		}
	}

	public void deregister(JComponent[] compsArr, JMenu component) {
		if (compsArr==null || component==null)
			return;
		for (int i = 0; i < compsArr.length; i++) {
			component.remove(compsArr[i]);
			
		}
	}

	
	/**
	 * Register all actions in a group onto menu bar.
	 * @param menuBar menu bar with control.
	 * @return new sub panel.
	 */
	public JMenu register(JMenuBar menuBar) {

		if (menuBar == null) {
			return null;
		}
		
		JMenu subPanel = 
			new JMenu(getSubject());
		
		int mnemonic = getMnemonic();
		if (mnemonic != NO_MNEMONIC) {
			subPanel.setMnemonic(mnemonic);
		}

		register(subPanel);
		menuBar.add(subPanel);
		return subPanel;
	}
	
	
	/**
	 * Register all actions in a group onto menu sub panel.
	 * A separator is added first if the menu already has items.
	 * @param subPanel menu sub panel.
	 * @return registered components.
	 */
	public JComponent[] register(JMenu subPanel) {

		if (subPanel == null) {
			return null;
		}
		CUIAbstractAction[] actions = getUIAbstractActions();
		Vector compVec = new Vector(actions.length);
		// Counts the items in the menu's popup, not the JMenu's own child components.
		int numItems = subPanel.getMenuComponentCount();
		if (numItems != 0 ) {
			JSeparator newSeparator = new JSeparator();
			subPanel.add(newSeparator);
			compVec.addElement(newSeparator);
		}
		
		for (int i = 0; i < actions.length; i++) {
		    JComponent addedItem = actions[i].register(subPanel); 		    	
			compVec.addElement(addedItem);
		}
		
		JComponent[] comps = new JComponent[compVec.size()];
		compVec.copyInto(comps); 
		
		return comps;

	}
	 

	
	/**
	 * Register all actions in a group onto tool bar.
	 * @param toolBar tool bar.
	 */
	public JComponent[] register(JToolBar toolBar) {
		if (toolBar == null)
			return null;
		CUIAbstractAction[] actions = getUIAbstractActions();
		
		Vector compVec = new Vector();
		
		for (int i = 0; i < actions.length; i++) {
			JButton addedItem = actions[i].register(toolBar);
			
			// Actions kept off tool bars return null and are left out of the result.
			if (addedItem != null) {
				compVec.addElement(addedItem);
			}
			
		}
		// A trailing separator is always added, even when no button was added, and it is not in
		// the returned array.
		toolBar.addSeparator();

		JComponent[] comps = new JComponent[compVec.size()];
		compVec.copyInto(comps); 
		
		return comps;
	
		
	}

}
