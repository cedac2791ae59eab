/*
 * Supplies the text, tooltip, editable state and validity that a view shows for an item.
 */
package com.ibm.hrl.xmleditor.item;

public interface ItemDescription {
   public String getDescriptionForItem( InsertableItem object );
   public String getToolTipForItem( InsertableItem object );
   public boolean getEditable( InsertableItem item );
   public boolean getValid( InsertableItem item );
}
