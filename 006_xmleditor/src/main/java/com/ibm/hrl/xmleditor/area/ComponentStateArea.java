/*
 * Declares an area that answers, for an insert point, which insertions are allowed there, and
 * accepts component-state listeners.
 */
package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.event.ComponentStateChangedListener;
import com.ibm.hrl.xmleditor.item.InsertableItem;

public interface ComponentStateArea {
    public void addComponentStateListener(
			    ComponentStateChangedListener aListener);
    /**
     * Takes the item at which an insertion would take place.
     */
    public InsertStatus getComponentState(InsertableItem anInsertPoint);
    public InsertStatus updateComponentState(InsertableItem anInsertPoint);
}
