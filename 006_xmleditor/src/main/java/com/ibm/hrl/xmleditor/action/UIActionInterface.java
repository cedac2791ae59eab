package com.ibm.hrl.xmleditor.action;

import com.ibm.hrl.xmleditor.palette.CToggledToolBar;

import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

/**
 * Interface of a UI action.
 * Can be registered in menu/toolbar.
 */
public interface UIActionInterface extends Action {

    /**
	 * Register this action onto menu.
	 * @param menu menu.
	 * @return menu item representing this action.
	 */
    JMenuItem register(JPopupMenu menu);

	/**
	 * Register this action onto menu.
	 * @param menu menu.
	 * @return menu item representing this action.
	 */
	JMenuItem register(JMenu menu);
	
	/**
	 * Register this action onto tool bar.
	 * @param toolBar tool bar.
	 * @return tool bar button.
	 */
	JButton register(JToolBar toolBar);

	/**
	 *  Register this action onto tool bar.
	 *  @param toolBar tool bar.
	 *  @return tool bar button.
	 */
	JToggleButton register(CToggledToolBar toolBar);
	
	/**
	 * @return tool tip for this action.
	 */
	String getToolTip();

	/**
	 * Return action mnemonic.
	 * @return action mnemonic.
	 */
	int getMnemonic();
	
	/**
	* Return action accelerator.
	* @return action accelerator.
	*/
	KeyStroke getAccelerator();

	/**
	 * The implementations shown act only on a double click and do the same work as for an
	 * ActionEvent.
	 */
	void actionPerformed(MouseEvent e);
}
