package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.item.ViewableItem;

import java.util.Enumeration;

//multiple palettes
public interface MultiComponentPaletteModel extends ComponentPaletteModel {
  /**
   * Redeclares the subject accessors. Here elements returns an Enumeration, not an array.
   */
  Enumeration getSubjects();
  int getSubjectsNum();
  ComponentPaletteModel getComponentPalette(ViewableItem vItem);
  Enumeration elements();

  // returns all subjects contained in the model
  void addComponentPalette(ViewableItem item, ComponentPaletteModel palette);
  // add a component palette model for the respective item
}
