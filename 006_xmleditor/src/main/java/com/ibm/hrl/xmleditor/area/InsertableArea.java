/*
 * Declares the insertion actions of an area; each takes the item to insert, and the methods differ
 * in where it goes, with replace and insertInstead kept as separate operations.
 */
package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.item.InsertableItem;

/**
   The InsertableArea interface provides insertion actions on items.
 */
public interface InsertableArea {
    /**
      Actions.
     */

    public void replace(InsertableItem anInsertable);
    public void insertInstead(InsertableItem anInsertable);
    public void insertBefore(InsertableItem anInsertable);
    public void insertAfter(InsertableItem anInsertable);
    public void insertAsChild(InsertableItem anInsertable);

}
