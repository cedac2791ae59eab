package com.ibm.hrl.xmleditor.document;

import com.ibm.hrl.xmleditor.MDIEditor;
import com.ibm.hrl.xmleditor.action.MouseActionsHandler;
import com.ibm.hrl.xmleditor.area.EditableArea;
import com.ibm.hrl.xmleditor.area.FileActionsArea;
import com.ibm.hrl.xmleditor.area.InsertableArea;
import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.event.SelectionChangedListener;
import com.ibm.hrl.xmleditor.extension.edit.Command;
import com.ibm.hrl.xmleditor.item.InsertableItem;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Defines a document that is capable of presenting itself in
 * an internal frame and can be part of a multi document interface editor.
 */
public interface AbstractDoc extends InsertableArea, EditableArea, FileActionsArea
{       
        // The following bit masks are used for disable using the appropriate action
        // when the document's state changes
        static final int NothingAble         = 1;  // No action is able
        /**
         * Each mask, counting NothingAble, is a distinct power of two, so states combine with |
         * and are tested with &. NothingAble is a bit of its own rather than zero, so a mask
         * holding it can hold other bits as well.
         */
        static final int  SaveAble           = 2;  // Saving is able
        static final int  UndoAble           = 4;  // Undoing is able
        static final int  RedoAble           = 8;  // Redoing is able 
        /**
         * Modified and ReadOnly describe the document itself rather than an action, yet they share
         * the same mask space as the action flags.
         */
        static final int  Modified         = 16;  // The document has modified 
        static final int  ReadOnly         = 32;  // The document is read only
        static final int  HasTempName      = 64;  // When saving, there is no need to prompt to the user 
                                                 // about a document file
        
         // Static constants for property change listening on document failds 
         static final String NAME                    = "Name";
         /**
          * These strings, with NAME, are the keys passed to putValue and getValue and the property
          * names carried by change events. Listeners match on the text, so renaming one breaks any
          * code still using the old string.
          */
         static final String MODIFIED            = "Modified";
         static final String READONLY            = "ReadOnly";
         /**
          * Kept in step with the command history by CAbstractDocument's undo, redo and
          * setLastCommand. Undo and redo check these flags, not the history, before acting.
          */
         static final String UNDOABLE            = "Undoable";
         static final String REDOABLE            = "Redoable";
         static final String PASTEABLE             = "Pasteable";
         /**
          * CAbstractDocument gives this key no initial value, so getFrameIcon returns null until
          * setFrameIcon is called.
          */
         static final String FRAMEICON          = "FrameIcon";  // For internal frame  
         /**
          * Stored as a Boolean. CAbstractDocument starts it at FALSE.
          */
         static final String HASTEMPNAME   = "HasTempName"; 
         /**
          * AbstractDoc declares no accessor for this key. It is reached only through getValue and
          * putValue, and it has no initial value.
          */
         static final String ENCODING            = "Encoding"; // Document contents encoding 	
         
        /**
        * Save the document to a file.      
        *
        * @param messageArea The area to report messages to.
        * @return true if saving succeeds, false otherwise.
       */
       public boolean save(MessageArea messageArea);
       
     /**
      * Save the document to a file with different name 
      */
     public boolean saveAs(File file, MessageArea messageArea);
 
       /**
             * Sets the mouse actions handler.
             */
       public void setMouseActionsHandler(MouseActionsHandler handler);
       
      /**
        * Sets a property and signals to the property change listeners
        * about the property change.
        */
      public void putValue(String property,Object value);
      
      /**
       * Gets a property value of the document. 
       */  
      public Object getValue(String property);
      
      /**
        * Adds a property change listener.
        */
      public void addPropertyChangeListener(PropertyChangeListener listener);
      
      /**
        * Removes a property change listener.
        */
      public void removePropertyChangeListener(PropertyChangeListener listener);
      
      /**
        * Adds a selection changed listener.
        */
       public void addSelectionChangedListener(SelectionChangedListener listener);
      
       /**
         * Removes a selction changed listener.
         */
      public void removeSelectionChangedListener(SelectionChangedListener listener);
      
       /**
        * Returns the selected item or null.
        */
       public InsertableItem getSelection();
       
       /**
        * Returns the visible component that this document represents.
        */
       public JComponent getView();
       
       /**
        * True if this document has modified.
        */
       public Boolean getModified();
       
       /**
        * True if this document is read only.
        */
       public Boolean getReadOnly();
       
       
       /**
        * The non-modified name of this document.
        */
       public String getName();
       
       /**
        * The document name decorated with attributes such as 'modified'.
        */
       public String getFrameTitle();
       
       /**
        * Returns the icon that represents the document.
        */
       public Icon getFrameIcon();
       
      /**
        * Returns the undo ability of the document.
        *
        * @return true when there is a command to undo, false otherwise.
        */
      public Boolean getUndoAble();
      
      /**
        * Returns the redo ability of the document.
        *
        * @return true when there is a command to redo, false otherwise.
        */
      public Boolean getRedoAble();
      
       /**
        * Returns the paste ability of the document.
        *
        * @return true when there is an insertable item ready to be pasted, false otherwise.
        */
       public Boolean getPasteAble();
       
       /**
        * Mark the document as modified.
        */
       public void setModified(Boolean value);
       
       /**
        * Mark the document as read only
        */
       public void setReadOnly(Boolean value);
      
      /**
       * Sets the document name.
       */
       public void setName(String name);
       
       /**
        * Sets the document frame icon.
        */
       public void setFrameIcon(Icon icon);
       
      /**
        * Sets the undoability of the document. Access by actions.
        *
        */
      public void setUndoAble(Boolean value);
      
      /**
        * Sets the redoability of the document. Access by actions.
        *
        */
      public void setRedoAble(Boolean value);
      
        /**
        * Sets the pasteability of the document. Access by actions.
        *
        */
      public void setPasteAble(Boolean value);
      
      /**
        * Marks whether the document has a temporary name.
        *
        */
      public void setHasTempName(Boolean value);
      
      /**
       * Returns true when this document is not associated with any specific file
       * and hence has no name.
       */
      public Boolean getHasTempName();
     
       /**
        * Sets the preferred size of the containing window.
        */
        public void setPreferredSize(Dimension size);
        
        /**
        * Returns a reference to the containing MDIEditor.
        */
        public MDIEditor getMDIEditor();
        
        /**
         * Sets the last command to enable undoing
         */
        public void setLastCommand(Command cmd);
}
