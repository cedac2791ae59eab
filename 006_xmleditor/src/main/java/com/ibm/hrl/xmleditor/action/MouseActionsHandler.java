/*
 * Declares two callbacks, each handed the MouseEvent, for double clicks and popup menus.
 */
package com.ibm.hrl.xmleditor.action;

import java.awt.event.MouseEvent;

/**
 * Handler of mouse actions
 */
public interface MouseActionsHandler {
	public void handleMouseClickedTwice(MouseEvent e);
	public void handleShowPopupMenu(MouseEvent e);
}
