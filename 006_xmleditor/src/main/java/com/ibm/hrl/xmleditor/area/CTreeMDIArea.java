/*
 * Adds tree editing and selection tracking to the multi-document area. Each edit, clipboard and
 * undo/redo request is forwarded to the active document, and is ignored (or returns null) when no
 * document is active. When the active file changes, a selection-changed event is built from the
 * new document's selection. That event goes through handleSelectionChanged, which records it as
 * the active selection before notifying the registered selection listeners.
 */
package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.TreeMDIEditor;
import com.ibm.hrl.xmleditor.action.MouseActionsHandler;
import com.ibm.hrl.xmleditor.document.AbstractDoc;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.event.CFileChangedEvent;
import com.ibm.hrl.xmleditor.event.CSelectionChangedEvent;
import com.ibm.hrl.xmleditor.event.FileChangedListener;
import com.ibm.hrl.xmleditor.event.SelectionChangedListener;
import com.ibm.hrl.xmleditor.extension.edit.Command;
import com.ibm.hrl.xmleditor.item.InsertableItem;

import java.beans.PropertyChangeEvent;
import java.util.Vector;

public abstract class CTreeMDIArea extends CMDIArea implements TreeMDIArea
{

  /**
   * Holds the listeners notified by fireSelectionChangedEvent, in registration order.
   */
  private Vector m_SelectionChangedListeners = new Vector();

  public CTreeMDIArea(TreeMDIEditor app, MouseActionsHandler mouseHandler)
  {
    super(app, mouseHandler);
  }

  protected void fireFileChangedEvent(AbstractDoc newDoc)
  {
    // Parent listeners hear of the file change before the selection update below runs.
    super.fireFileChangedEvent(newDoc);

    if (newDoc == null)
    {
      // With no document, the selection becomes null so listeners can clear their state.
      CSelectionChangedEvent sce = new CSelectionChangedEvent(this, null);
      handleSelectionChanged(sce);
    }
    else
    {
      // The event's source is the active document rather than this area.
      CSelectionChangedEvent sce = new CSelectionChangedEvent(
              getActiveDocument(), newDoc.getSelection());
      handleSelectionChanged(sce);
    }
  }

  public void delete()
  {
    // Every delegating method repeats this guard, so with no active document the request does
    // nothing.
    if (getActiveDocument() == null)
    {
      return;
    }

    getActiveDocument().delete();
  }

  public void cut(ClipBoard clp)
  {
    if (getActiveDocument() == null)
    {
      return;
    }
    getActiveDocument().cut(clp);
  }

  public void copy(ClipBoard clp)
  {
    if (getActiveDocument() == null)
    {
      return;
    }
    getActiveDocument().copy(clp);
  }

  public void paste(ClipBoard clp)
  {
    if (getActiveDocument() == null)
    {
      return;
    }
    getActiveDocument().paste(clp);
  }

  public void pasteAfter(ClipBoard clp)
  {
    if (getActiveDocument() == null)
    {
      return;
    }
    getActiveDocument().pasteAfter(clp);
  }

  public void pasteBefore(ClipBoard clp)
  {
    if (getActiveDocument() == null)
    {
      return;
    }
    getActiveDocument().pasteBefore(clp);
  }

  public void pasteAsChild(ClipBoard clp)
  {
    if (getActiveDocument() == null)
    {
      return;
    }
    getActiveDocument().pasteAsChild(clp);
  }

  public Command undo()
  {
    if (getActiveDocument() == null)
    {
      // Returning null tells the caller that nothing was undone.
      return null;
    }
    return getActiveDocument().undo();
  }

  public Command redo()
  {
    if (getActiveDocument() == null)
    {
      return null;
    }
    return getActiveDocument().redo();
  }

  public void replace(InsertableItem i)
  {
    if (getActiveDocument() == null)
    {
      return;
    }
    getActiveDocument().replace(i);
  }

  // Convenience Methods
  public void insertInstead(InsertableItem i)
  {
    if (getActiveDocument() == null)
    {
      return;
    }
    getActiveDocument().insertInstead(i);
  }

  public void insertBefore(InsertableItem i)
  {
    if (getActiveDocument() == null)
    {
      return;
    }
    getActiveDocument().insertBefore(i);
  }

  public void insertAfter(InsertableItem i)
  {
    if (getActiveDocument() == null)
    {
      return;
    }
    getActiveDocument().insertAfter(i);
  }

  public void insertAsChild(InsertableItem i)
  {
    if (getActiveDocument() == null)
    {
      return;
    }
    getActiveDocument().insertAsChild(i);
  }

  public void handleSelectionChanged(CSelectionChangedEvent e)
  {
    // The field is set before listeners run, so any listener that queries the area sees the new
    // selection.
    m_activeSelection = e.getSelection();
    fireSelectionChangedEvent(e);
  }

  /**
   * Only changes coming from the active document are passed on.
   */
  public void propertyChange(PropertyChangeEvent e)
  {
    // Property events from inactive documents are dropped. For the active document, only the
    // parent's file-changed notification fires, which skips the selection refresh done by this
    // class's override.
    if (e.getSource() != m_activeDocument)
    {
      return;
    }
    super.fireFileChangedEvent(m_activeDocument);
  }

  public void addSelectionChangedListener(SelectionChangedListener l)
  {
    m_SelectionChangedListeners.addElement(l);
  }

  public void removeSelectionChangedListener(SelectionChangedListener l)
  {
    m_SelectionChangedListeners.removeElement(l);
  }

  public void fireSelectionChangedEvent(CSelectionChangedEvent e)
  {
    Vector list;
    synchronized (this)
    {
      // A copy is taken under the lock so listeners can add or remove themselves during dispatch
      // without disturbing this loop.
      list = (Vector) m_SelectionChangedListeners.clone();
    }
    for (int i = 0; i < list.size(); i++)
    {
      SelectionChangedListener target = (SelectionChangedListener) list.elementAt(i);
      target.handleSelectionChanged(e);
    }
  }

  protected InsertableItem getActiveSelection()
  {
    // The cast expects the active document to be an XMLDocument, and any other type throws
    // ClassCastException.
    XMLDocument d = (XMLDocument) getActiveDocument();

    if (d != null)
    {
      return d.getSelection();
    }
    else
    {
      return null;
    }
  }

  private class DocumentChangedListener implements FileChangedListener
  {
    public void handleFileChanged(CFileChangedEvent e)
    {
      if (e.isEmpty())
      {
        CSelectionChangedEvent sce = new CSelectionChangedEvent(this, null);
        handleSelectionChanged(sce);
      }
      else
      {
        CSelectionChangedEvent sce = new CSelectionChangedEvent(
                getActiveDocument(), e.getDocument().getSelection());
        handleSelectionChanged(sce);
      }
    }
  }
}
