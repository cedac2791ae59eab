/*
 * Holds a single cut or copied item for the editor. set imports the given item, with its subtree,
 * into a private document created at construction, then notifies each registered clipboard
 * listener. get returns the imported item, not the one passed in.
 */
package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.event.ClipBoardChangedListener;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.XMLInsertable;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;
import com.ibm.hrl.xmleditor.item.XMLInsertableItemFactory;

import java.util.Enumeration;
import java.util.Vector;

public class CXMLClipBoard implements ClipBoard
{

  /**
   * This stays null until the first set, and isEmpty reports on it.
   */
  InsertableItem m_item;
  /** register the clipboard change listeners */
  Vector m_ClipBoardChangedListeners;
  XMLInsertableDocument m_d;

  public CXMLClipBoard(XMLInsertableItemFactory f)
  {
    super();
    // Creates the owner document for imported items once, with UTF-8 encoding.
    m_d = f.createDocument("UTF-8");
    m_ClipBoardChangedListeners = new Vector();
  }

  public InsertableItem get()
  {
    return m_item;
  }

  public void set(InsertableItem item)
  {
    // Passing true imports the whole subtree, not just the top node.
    m_item = (InsertableItem) m_d.importNode(item, true);
    fireClipBoardChangedEvent();
  }

  public boolean isEmpty()
  {
    if (m_item == null)
    {
      return true;
    }
    return false;
  }

  private void print(XMLInsertable m)
  {
    Object n = null;
    // Prints only nodes whose valid flag is false, then recurses into element children at any
    // depth.
    if (!m.getValid())
    {
      System.out.println(m + " " + m.getValid());
    }
    for (Enumeration children = m.children(); children.hasMoreElements(); )
    {
      n = children.nextElement();
      if (n instanceof XMLInsertableElement)
      {
        print((XMLInsertableElement) n);
      }
    }
  }

  public void addClipBoardChangedListener(ClipBoardChangedListener l)
  {
    m_ClipBoardChangedListeners.addElement(l);
  }

  public void removeClipBoardChangedListener(ClipBoardChangedListener l)
  {
    m_ClipBoardChangedListeners.removeElement(l);
  }

  private void fireClipBoardChangedEvent()
  {
    Vector list;
    synchronized (this)
    {
      // A snapshot is taken under the lock so listeners may unregister while they are being
      // notified.
      list = (Vector) m_ClipBoardChangedListeners.clone();
    }
    for (int i = 0; i < list.size(); i++)
    {
      ClipBoardChangedListener target = (ClipBoardChangedListener) list.elementAt(
              i);
      target.handleClipBoardChanged(this);
    }

  }

}
