package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.item.InsertableItem;

/**
 * Adds whole-array access to the elements; CTreePalette reads them to size its rows.
 */
public interface UniComponentPaletteModel extends ComponentPaletteModel {
  void setElements(InsertableItem[] modelElements);
  //set the elements of the model to the respective input
  InsertableItem[] elements();
  //returns the elements currently stored in the model
}
