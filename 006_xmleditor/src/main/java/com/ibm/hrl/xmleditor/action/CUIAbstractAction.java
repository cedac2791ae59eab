package com.ibm.hrl.xmleditor.action;

import com.ibm.hrl.xmleditor.palette.CToggledToolBar;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

/**
 * UI action utility.
 */
public abstract class CUIAbstractAction extends AbstractAction implements 
																																																																																																				UIActionInterface {
		
	/// members: 
	private static Icon NO_ICON = new ImageIcon(new byte[0]);
	private static String NO_NAME = "";
	private static int NO_MNEMONIC = 0;
	/**
	 * Null stands for no accelerator, and setShortcuts compares against it.
	 */
	private static KeyStroke NO_ACCELERATOR = null;
	String m_theToolTip;
	/**
	 * Starts true. register(CToggledToolBar) clears it for actions without an icon, which also
	 * keeps them off plain tool bars from then on.
	 */
	boolean m_toolBared = true;
	
	
	/**
	 * Initialize action.
	 * @param actionName action name.
	 * @param icon action icon.
	 * @param tooltip tool tip text.
	 */
	public CUIAbstractAction(String actionName, Icon icon, String tooltip) {
		super(actionName);
		// A null icon leaves SMALL_ICON unset, so getIcon returns null.
		setIcon(icon);
		m_theToolTip = tooltip;
	};

	/**
	 * Initialize action without icon.
	 * @param actionName action name.
	 * @param tooltip tool tip text.
	 */
	public CUIAbstractAction(String actionName, String tooltip) {
		super(actionName);
		m_theToolTip = tooltip;
	};

	/**
	 * Initialize action without icon; the name is used as tool tip.
	 * @param actionName action name.
	 */
	public CUIAbstractAction(String actionName) {
		// The name doubles as the tool tip.
		this(actionName, actionName);
	};

	/**
	 * Action should be perform here.
	 * @param event action event.
	 */
	public abstract void actionPerformed(ActionEvent event);
	
	public void actionPerformed(MouseEvent event) {
       // Only double clicks act, and only while the action is enabled. The click is turned into an
       // ActionEvent with an empty command.
       if (event.getClickCount()==2) {
           if (isEnabled()) {
               actionPerformed(new ActionEvent(event.getSource(),ActionEvent.ACTION_FIRST,""));
           }
       }
	}
	
	/**
	 * Return action mnemonic.
	 * @return action mnemonic.
	 */
	public int getMnemonic() {
		// 0 means no mnemonic. Subclasses override this to supply one.
		return NO_MNEMONIC;
	}
	
	/**
	* Return action accelerator.
	* @return action accelerator.
	*/
	public KeyStroke getAccelerator() {
		return NO_ACCELERATOR;
	}

	/**
	 * Register this action onto menu.
	 * @param menu menu.
	 * @return menu item representing this action.
	 */
	public JMenuItem register(JPopupMenu menu) {
		JMenuItem menuItem = null;
		// The item is bound to this action, so its name and enabled state follow the action.
		menuItem = menu.add(this);
		setShortcuts(menuItem);
		return menuItem;
	}
	

	/**
	 * Register this action onto menu.
	 * @param menu menu.
	 * @return menu item representing this action.
	 */
	public JMenuItem register(JMenu menu) {
		JMenuItem menuItem = null;
		menuItem = menu.add(this);
		setShortcuts(menuItem);
		return menuItem;
	}

	private void setShortcuts(JMenuItem menuItem){
		int mnemonic = getMnemonic();
		if (mnemonic != NO_MNEMONIC ) {
			menuItem.setMnemonic(mnemonic);
		}

		KeyStroke accelerator = getAccelerator();
		if (accelerator != NO_ACCELERATOR ) {
			menuItem.setAccelerator(accelerator);
		}
	}

	
	/**
	 * Register this action onto tool bar.
	 * @param toolBar tool bar.
	 * @return tool bar button.
	 */
	public JButton register(JToolBar toolBar) {
		// Actions marked off the tool bar return null, and the group skips them.
		if (m_toolBared == false)
			return null;
		
		JButton toolBarButton = null;
		toolBarButton = toolBar.add(this);
		toolBarButton.setHorizontalTextPosition(AbstractButton.CENTER);
		toolBarButton.setVerticalTextPosition(AbstractButton.BOTTOM);
		// The text is cleared so the button shows only the icon, while the tool tip carries the
		// label.
		toolBarButton.setText("");
		toolBarButton.setToolTipText(m_theToolTip);
		toolBarButton.setMargin(new Insets(0, 0, 0, 0));
		return toolBarButton;
	}

   
	   /**
	    * Register this action onto tool bar.
	    * Actions without icon are not placed on the tool bar.
	    * @param toolBar tool bar.
	    * @return tool bar button.
	    */
	   public JToggleButton register(CToggledToolBar toolBar) {
	   		// Toggled tool bars take only actions that have an icon, and the flag stays cleared
	   		// afterward.
	   		if (getIcon() == null)
	   			m_toolBared = false;
	   	   if (m_toolBared == false)
	   		return null;
	   	  JToggleButton toolBarButton = null;
	      toolBarButton = toolBar.add(this);
	      toolBarButton.setText("");
	      toolBarButton.setToolTipText(m_theToolTip);
	      toolBarButton.setMargin(new Insets(0, 0, 0, 0));
	      return toolBarButton;
	   }

	/**
	 * Register this action onto menu and tool bar.
	 * @param menu menu.
	 * @param toolBar tool bar.
	 */
	public void register(JMenu menu, 
			JToolBar toolBar) {
		register(menu);
		register(toolBar);
	}
	
	/**
	 * Assign action name.
	 * @param actionName action name.
	 */
	public void setName(String actionName){
		if (actionName != null) {
		  putValue(NAME, actionName); 
		}
	}

	/**
	 * Assign action icon.
	 * @param icon action icon.
	 */
	public void setIcon(Icon icon){
		if (icon != null) {
			  putValue(SMALL_ICON, icon); 
		}
	}

	/**
	 * Set whether this action is placed on tool bars.
	 * @param bared whether the action is placed on tool bars.
	 */
	public void setToolBared(boolean bared) {
		m_toolBared = bared;
	}
	
	/**
	 * @return tool tip for this action.
	 */
	public String getToolTip() {
		return m_theToolTip;
	}
	
	/**
	 * @return icon for this action.
	 */
	public Icon getIcon() {
		return (Icon) getValue(SMALL_ICON);

	}

	}
