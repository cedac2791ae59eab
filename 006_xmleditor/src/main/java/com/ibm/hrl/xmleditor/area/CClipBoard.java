/*
 * Holds one insertable item as the clipboard contents and tells registered listeners each time the
 * contents are replaced. `set` stores the item and then calls `fireClipBoardChangedEvent`, which
 * calls each listener with this clipboard.
 */
package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.event.ClipBoardChangedListener;
import com.ibm.hrl.xmleditor.item.InsertableItem;

import java.util.Vector;

public class CClipBoard implements ClipBoard {

    InsertableItem m_item;
    Vector m_ClipBoardChangedListeners;
    
    public CClipBoard() { m_ClipBoardChangedListeners = new Vector(); }
    
	public InsertableItem get() { return m_item; }
    public void set(InsertableItem item) { m_item=item; fireClipBoardChangedEvent(); }
    /**
     * The clipboard counts as empty exactly when the stored item is null, so `set(null)` empties
     * it and still notifies listeners.
     */
    public boolean isEmpty() { if (m_item == null) { return true; } else { return false; } }

    public void addClipBoardChangedListener(ClipBoardChangedListener listener) {
        m_ClipBoardChangedListeners.addElement(listener);
    }    
    public void removeClipBoardChangedListener(ClipBoardChangedListener listener) {
        m_ClipBoardChangedListeners.removeElement(listener);
    }
    
    private void fireClipBoardChangedEvent() {
        ClipBoardChangedListener listener;
        Vector targets;
        synchronized (this) {
            // Listeners are called on a copy of the vector, so one that adds or removes listeners
            // during its callback does not change the loop in progress.
            targets = (Vector) m_ClipBoardChangedListeners.clone();
        }  
        for (int i = 0; i < targets.size(); i++) {
             listener =((ClipBoardChangedListener)targets.elementAt(i)); 
             listener.handleClipBoardChanged(this);
        }        
    }
    
}
