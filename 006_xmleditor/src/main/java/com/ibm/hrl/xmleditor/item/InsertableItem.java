/*
 * Common contract for DOM nodes shown in a Swing tree: editable and enabled flags, an insert
 * status, and a name that identifies the item kind, such as "XML_PI".
 */
package com.ibm.hrl.xmleditor.item;

import com.ibm.hrl.xmleditor.area.InsertStatus;

import javax.swing.tree.MutableTreeNode;

import org.w3c.dom.Node;

public interface InsertableItem extends MutableTreeNode, Node {
   public boolean getEditAble();
   public boolean getEnabled();
   public void setEditAble( boolean bEditAble );
   public void setEnabled( boolean bEnable );
   public void setInsertStatus( InsertStatus insrtStatus );
   public InsertStatus getInsertStatus();
   public String getItemName();
}
