/*
 * Model holding several searchable palette models, each keyed by a viewable item; it adds a
 * searchable lookup, a searchable add method and a count.
 */
package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.item.ViewableItem;

import java.util.Enumeration;

public interface MultiSearchableComponentPaletteModel extends MultiComponentPaletteModel {
  SearchableComponentPaletteModel getSearchableComponentPalette(ViewableItem vItem);
  void addComponentPalette(ViewableItem item, SearchableComponentPaletteModel palette);
  //from MultiComponentPalette
  Enumeration getSubjects();
  int size();
  Enumeration elements();//from MultiComponentPalette
}
