/*
 * Joins the single-subject palette model with text search, adding no members of its own.
 */
package com.ibm.hrl.xmleditor.palette;

public interface SearchableComponentPaletteModel extends UniComponentPaletteModel,
  SearchableModel {
}
