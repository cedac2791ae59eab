package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.item.InsertableItem;

public interface SelectablePalette {
  /*a selectable palette allows selection of individual components to be inserted*/

  InsertableItem getSelectedComponent();
  /**
   * In CTreePalette, clearing the selection makes getSelectedComponent return null.
   */
  void deselect();
}
