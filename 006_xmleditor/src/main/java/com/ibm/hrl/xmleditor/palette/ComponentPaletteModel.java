package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.ItemDescription;
import com.ibm.hrl.xmleditor.item.ViewableItem;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Model behind a palette: a subject, its insertable items by index, item metadata, and the
 * sub-model of each subject.
 */
public interface ComponentPaletteModel {

  //return the subject of the model and the components that it contains
  ViewableItem getSubject();
  //gets the item that is subject of the model

  int getSubjectsNum();
  //gets the number of subjects contained in the model
  Enumeration getSubjects();
  //gets an enumeration of subjects in the model

  ComponentPaletteModel getComponentPalette(ViewableItem vItem);
  //gets the component palette of a subject
  InsertableItem[] getInsertableItems();
  //gets the list elements;
  Object getElementAt(int index);
  //gets the element at a specified index;
  int getSize();
  //gets the size of the list
  //get the metadata about the elements in the model
  ItemDescription getItemDescription();
  /**
   * Takes a raw Vector, so element types are not checked when compiling.
   */
  void registerComponents(Vector configManagers);
}
