package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.area.ComponentStateArea;

/**
 * CTreePalette calls updateModel with itself when built and with the manager on state changes.
 */
public interface TreeComponentPaletteModel extends SearchableTreeModel, UniComponentPaletteModel {
  //gets the model's tree
  SearchableTreeModel getTreeModel();
  //updates the model with insertCMDManager reference
  public void updateModel(ComponentStateArea insertCMDManager);

}
