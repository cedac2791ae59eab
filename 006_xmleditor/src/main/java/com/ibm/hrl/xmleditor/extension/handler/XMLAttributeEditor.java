package com.ibm.hrl.xmleditor.extension.handler;

import org.w3c.dom.Element;

/**
 * XMLAttributeEditor interface - edits one attribute value of an element.
 */
public interface XMLAttributeEditor extends Editor
{
  /**
   * Loads the attribute into the editor.
   * @param  element    edited element.
   * @param  attrNames  names of the element's attributes being edited.
   * @param  values     their current values.
   * @param  attName    edited attribute.
   * @param  attValue   its value.
   */
  public void set(Element element, String[] attrNames, Object[] values,
                  String attName, String attValue);
}
