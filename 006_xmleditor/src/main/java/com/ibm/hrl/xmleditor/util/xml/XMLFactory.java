/*
 * Contract for a registry that binds names to classes implementing one interface, with a fallback
 * default class and a check that rejects unsuitable classes.
 */
package com.ibm.hrl.xmleditor.util.xml;

import com.ibm.hrl.xmleditor.exception.CXMLException;

public interface XMLFactory{
  public void setInterface(Class clazz)throws CXMLException;
  public Class getInterface();
  public void setDefaultClass(Class clazz)throws CXMLException;
  public Class getDefaultClass();
  public void setClassFor(String name,Class clazz)throws CXMLException;
  public Class getClassFor(String name);
  public void checkClass(Class clazz)throws CXMLException;
}
