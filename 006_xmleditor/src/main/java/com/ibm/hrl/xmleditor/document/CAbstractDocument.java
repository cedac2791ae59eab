package com.ibm.hrl.xmleditor.document;

import com.ibm.hrl.xmleditor.MDIEditor;
import com.ibm.hrl.xmleditor.action.MouseActionsHandler;
import com.ibm.hrl.xmleditor.area.ClipBoard;
import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.event.CSelectionChangedEvent;
import com.ibm.hrl.xmleditor.event.SelectionChangedListener;
import com.ibm.hrl.xmleditor.extension.edit.Command;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.util.io.CIO;
import com.ibm.hrl.xmleditor.util.ui.CHistory;

import java.awt.Dimension;
import java.io.File;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * An implementation of a document that manages property signaling and
 * the command history.
 *
 */
public abstract class CAbstractDocument extends CPropertyChangedSignaler implements AbstractDoc
{
     // Listeners
    private Vector m_SelectionChangedListeners = new Vector();

    /**
     * Package-private, so other classes in this package may read it directly.
     */
    MDIEditor m_MDIEditor;                   // The containing MDIEditor
    private int  m_mask = AbstractDoc.NothingAble;           // Document's state toggling mask 
    
    protected CHistory    m_commands; 
    /**
     * Default history capacity. setMaxCommandNum changes it per document.
     */
    public static final int MAX_CMD_NUM   = 10; 
    
    /**
     * Constructor.
     */
    public CAbstractDocument(MDIEditor editor)
    {   
         m_MDIEditor = editor;
         // Every flag property is seeded here so the Boolean getters never return null for them
         // and callers can unbox them directly. FRAMEICON and ENCODING are left unset. No events
         // fire yet, because no listener has been added.
         putValue(NAME,"");
         putValue(MODIFIED,Boolean.FALSE);
         putValue(READONLY,Boolean.FALSE);
         putValue(UNDOABLE,Boolean.FALSE);
         putValue(REDOABLE,Boolean.FALSE);
         putValue(PASTEABLE,Boolean.FALSE);
         putValue(HASTEMPNAME,Boolean.FALSE);
         
         m_commands = new CHistory(MAX_CMD_NUM);        
    }
    
    
    /**
     * Default implementation of document title decoration functionality
     */
    public String getFrameTitle()
    {
     // Read-only takes precedence over modified: a read-only, modified "a.xml" shows as "a.xml
     // (read only)".
     final boolean modified = getModified().booleanValue();
     final boolean readOnly = getReadOnly().booleanValue();
     final String name = getName();
     String title; 
     if (readOnly)
     {
        title = name + " (read only)";
     }
     else if (modified)
     {
       // Note the trailing space: "a.xml" becomes "a.xml (mod) ".
       title = name + " (mod) ";
     }
     else {  title = String.valueOf(name); }
     
     return title;
    }
    
    
    /**
     * Sets the maximal number of commands kept.
     */
    public void setMaxCommandNum(int num)
    {
      m_commands.setMax(num);
    }
    
    /**
     * Adds the given listener.
     */
    public void addSelectionChangedListener(SelectionChangedListener listener)
    {
       // Vector allows duplicates. A listener added twice is notified twice, and one removal drops
       // only its first entry.
       m_SelectionChangedListeners.addElement(listener);
    }
    
    /**
     * Removes the given listener.
     */
    public void removeSelectionChangedListener(SelectionChangedListener listener)
    {
       m_SelectionChangedListeners.removeElement(listener);
    }
   
    /**
     * Fire the event.
     */
    public void fireSelectionChangedEvent(InsertableItem item)
    {
       
      Vector listeners;
      synchronized(this)
      {
        // Dispatch runs over a copy, so a listener may add or remove listeners during
        // notification. A listener removed mid-dispatch still receives the current event.
        listeners = (Vector) m_SelectionChangedListeners.clone();
      } 
      
      // Create the event with the given item
      CSelectionChangedEvent event = new CSelectionChangedEvent(this,item);
        
       for(int i = 0; i < listeners.size(); i++)
       {
          final SelectionChangedListener listener = 
                                 (SelectionChangedListener) listeners.elementAt(i);
           // An exception from a listener propagates and skips the listeners after it.
           listener.handleSelectionChanged(event);
       }             
           
    }
    
    /**
     * Returns the mask
     */
    private int getMask()
    {
       return m_mask;
    }
    
    public Boolean getHasTempName()
    {
      // Each getter casts the stored value. A value of another type put under the same key through
      // putValue fails here with ClassCastException.
      return (Boolean) getValue(HASTEMPNAME);
    }
    
    public Boolean getModified()
    {
      return (Boolean) getValue(MODIFIED);
    }
    
     public Boolean getReadOnly()
     {
      return (Boolean) getValue(READONLY);
     }
     
   
      public String getName()
      {
       return (String) getValue(NAME);
      }
      
      public Boolean getPasteAble()
      {
          return (Boolean) getValue(PASTEABLE);
      }
      
      public void setModified(Boolean value)
      {
          putValue(MODIFIED,value);
      }    
      
       public void setReadOnly(Boolean value)
      {
          putValue(READONLY,value);
      }    
      
       public void setName(String name)
       {
           putValue(NAME,name);
       }
      
     public void setFrameIcon(Icon icon)
     {
          putValue(FRAMEICON,icon);
     }
       
     public Icon getFrameIcon() 
     {
        return (Icon) getValue(FRAMEICON);
     }   
     
      /**
        * Returns the undo ability of the document.
        *
        * @return true when there is a command to undo, false otherwise.
        */
      public Boolean getUndoAble()
      {
          return (Boolean) getValue(UNDOABLE);
      }
      
      /**
        * Returns the redo ability of the document.
        *
        * @return true when there is a command to redo, false otherwise.
        */
      public Boolean getRedoAble()
      {
          return (Boolean) getValue(REDOABLE);
      }
      
       /**
        * Sets the undoability of the document. Access by actions.
        *
        */
      public void setUndoAble(Boolean value)
      {
          putValue(UNDOABLE,value);
      }
      
      /**
        * Sets the redoability of the document. Access by actions.
        *
        */
      public void setRedoAble(Boolean value)
      {
          putValue(REDOABLE,value);
      }
      
        /**
        * Sets the pasteability of the document. Access by actions.
        *
        */
      public void setPasteAble(Boolean value)
      {
          putValue(PASTEABLE,value);
      }     
      
         /**
        * Marks whether the document has a temporary name.
        *
        */
      public void setHasTempName(Boolean value)
      {
          putValue(HASTEMPNAME,value);
      }
      
     /**
      * Marks this document as saved.
      */
     public void docSaved()
     {
         // The history is cleared, so undo cannot step back past the save point.
         resetLastCommand();
         setModified(Boolean.FALSE);
     }
     
     /**
      * Marks this document as saved under the given file.
      */
     public void docSavedAs(File file)
     {
        resetLastCommand();
        // The name becomes the form CIO.pathToUri gives for the absolute path, not the File as
        // passed.
        setName(CIO.pathToUri(file.getAbsolutePath()));
        // Saving under a real file ends the temporary-name and read-only states.
        setHasTempName(Boolean.FALSE);
        setReadOnly(Boolean.FALSE);
        setModified(Boolean.FALSE);
       
     }
        
    /**
     * Redo the next command in the history.
     */
    public Command redo() 
    {
      // The REDOABLE flag, not the history, gates redo, so the flag must stay in step with
      // m_commands. When it is false the result is null.
      if (!getRedoAble().booleanValue()) return null;        
      Command cmd = (Command) m_commands.forward();
      // The history has already moved forward here. If doit throws, the position stays advanced
      // but the flags keep their old values.
      cmd.doit();
      // Redo stays enabled while the history can move forward again.
      setRedoAble(new Boolean(m_commands.canForw()));
      setUndoAble(Boolean.TRUE);
      return cmd;
    }
    
    /**
     * Undo the last command in the history.
     */
    public Command undo() 
    {
        if (!getUndoAble().booleanValue()) return null;
        
         // curr is the most recent command not yet undone. It is undone before the history steps
         // back, so an exception from undo leaves the position unchanged.
         Command cmd = (Command) m_commands.curr();
        cmd.undo();
        m_commands.back();
        // Undo stays enabled while a command remains at the new position.
        setUndoAble(new Boolean(m_commands.curr() != null));
        setRedoAble(Boolean.TRUE);
        return cmd;
    }
    
    /**
     * Sets the last command to enable undoing.
     */
    public void setLastCommand(Command cmd)
    {
       // A null command is ignored and leaves both flags unchanged.
       if (cmd == null) return;
        m_commands.add(cmd);
        setUndoAble(Boolean.TRUE);
        // Any new command ends the redo chain, so redo is disabled.
        setRedoAble(Boolean.FALSE);
    }
    
    /**
     * Resets the last command able flag of the document.
     */
    protected void resetLastCommand()
    {
       // With both flags false, undo and redo return null at once until a new command is set.
       setUndoAble(Boolean.FALSE);
       setRedoAble(Boolean.FALSE);
       m_commands.clear();
    }
    
     
     public MDIEditor getMDIEditor()
     {      
       return m_MDIEditor;
     }
     
     
     
    /**
     * Saves the document to a file.            
     *
     * @return true if saving succeeds, false otherwise.
     */
    public abstract boolean save(MessageArea messageArea);
     
     /**
      * Save the document to a file with different name 
      */
     public abstract boolean saveAs(File file, MessageArea messageArea);
    
     public abstract void setMouseActionsHandler(MouseActionsHandler handler);
   
     /**
       * Returns the selected item or null.
       */
      public abstract InsertableItem getSelection();
       
      /**
        * Returns the visible component that this document represents.
        */
      public abstract JComponent getView();
      
      /**
        * Sets the preferred size of this document.
        */
      public abstract void setPreferredSize(Dimension size);
      
    abstract public void replace(InsertableItem source) ;

    abstract public void insertInstead(InsertableItem source) ;

    abstract public void insertBefore(InsertableItem source) ;

    abstract public void insertAfter(InsertableItem source) ;
   
    abstract public void insertAsChild(InsertableItem source) ;

    abstract public void delete()  ;

    abstract public void cut(ClipBoard area) ; 
    
    abstract public void copy(ClipBoard area) ;

    abstract public void paste(ClipBoard area) ;

    abstract public void pasteBefore(ClipBoard area)  ;

    abstract public void pasteAfter(ClipBoard area) ;

    abstract public void pasteAsChild(ClipBoard area) ;
    
}
