package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.event.SelectionChangedListener;
import com.ibm.hrl.xmleditor.extension.edit.Command;

/**
   The EditableArea interface provides editing actions such as
   delete, cut, copy and paste. It also provides Undo/Redo capability.
 */
public interface EditableArea {

    /**
       Actions.
       @{
     */
    public void delete();
       
    /**
     * Each call names the clipboard to use, so areas share contents only when callers pass the
     * same ClipBoard.
     */
    public void cut(ClipBoard aClipBoard);
    public void copy(ClipBoard aClipBoard);
    public void paste(ClipBoard aClipBoard);
    public void pasteBefore(ClipBoard aClipBoard);
    public void pasteAfter(ClipBoard aClipBoard);
    public void pasteAsChild(ClipBoard aClipBoard);

    /**
     * Both return a Command object rather than nothing.
     */
    public Command undo();
    public Command redo();
    /**
     @}
     */

    public void addSelectionChangedListener(
	SelectionChangedListener aListener);
    public void removeSelectionChangedListener(
	SelectionChangedListener aListener);
}
