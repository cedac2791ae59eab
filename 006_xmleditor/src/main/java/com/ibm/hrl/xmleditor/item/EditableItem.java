/*
 * Gives an item a Swing component that edits it.
 */
package com.ibm.hrl.xmleditor.item;

import javax.swing.JComponent;

public interface EditableItem {
   public JComponent getEditor();
}
