package com.ibm.hrl.xmleditor.util.search;

/**
 * Converting objects to text.
 * 
 * The objects can be completely identified by the text representation. 
 */
public interface ObjectConverter {
  /**
   * Convert an objet to text.
   * 
   * @param object an object to be converted into a text representation
   * @return text representation
   */
  public String convertObjectToText(Object object);
}
