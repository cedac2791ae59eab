/*
 * Searchable palette model that also exposes its contents as a Swing list model.
 */
package com.ibm.hrl.xmleditor.palette;

import javax.swing.ListModel;

//for Lists
public interface ListSearchableComponentPaletteModel extends SearchableComponentPaletteModel {
  ListModel getListModel();
}
