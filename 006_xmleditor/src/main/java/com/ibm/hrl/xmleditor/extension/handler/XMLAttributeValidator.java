package com.ibm.hrl.xmleditor.extension.handler;

import com.ibm.hrl.xmleditor.exception.CXMLException;
import com.ibm.hrl.xmleditor.extension.XMLDocumentContext;

import org.w3c.dom.Element;

/**
 * XMLAttributeValidator interface - checks one attribute value of an element.
 */
public interface XMLAttributeValidator
{
  /**
   * Validates the value.
   * @param  document   edited document.
   * @param  element    edited element.
   * @param  names      names of the element's attributes being edited.
   * @param  values     their values.
   * @param  attName    checked attribute.
   * @param  value      its new value.
   * @throws CXMLException when the value is not valid.
   */
  public void validate(XMLDocumentContext document, Element element, String[] names,
                       Object[] values, String attName, Object value)
    throws CXMLException;
}
