/*
 * Searches list content by text, returning the matching insertable item.
 */
package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.item.InsertableItem;

//for Lists
public interface SearchableListModel {
  InsertableItem search(String text);
}
