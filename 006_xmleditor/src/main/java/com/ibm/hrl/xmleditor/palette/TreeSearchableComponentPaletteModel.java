package com.ibm.hrl.xmleditor.palette;

//for Trees
public interface TreeSearchableComponentPaletteModel extends SearchableComponentPaletteModel, TreeComponentPaletteModel {
  //gets the model's tree
  SearchableTreeModel getTreeModel();
}
