package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.event.ClipBoardChangedListener;
import com.ibm.hrl.xmleditor.item.InsertableItem;

/**
 * One item shared between the cut, copy and paste calls of editable areas.
 */
public interface ClipBoard {
    /**
      * Returns the object in the ClipBoard
      * Note that this is not a copy but a reference to the object
      */
    public InsertableItem get();

    // Does not make a deep copy of the object 
    public void set(InsertableItem aValue);
    /**
     * Lets callers check for content before calling get.
     */
    public boolean isEmpty();

    public void addClipBoardChangedListener(ClipBoardChangedListener aListener);
    public void removeClipBoardChangedListener(ClipBoardChangedListener aListener);
}
