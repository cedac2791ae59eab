/*
 * Registry mapping names to implementation classes that must be concrete and implement one
 * configured interface; unknown names fall back to a default class. The constructor sets the
 * interface before the default because checkClass compares against m_interface.
 */
package com.ibm.hrl.xmleditor.util.xml;

import com.ibm.hrl.xmleditor.exception.CXMLException;

import java.util.Hashtable;

public class CXMLFactory implements XMLFactory{
  protected Class m_interface;
  protected Class m_defaultClass;
  protected Hashtable m_classes = new Hashtable(10);
  protected Hashtable m_constructors = new Hashtable(10);
  public CXMLFactory(Class inf,Class defaultImp)throws CXMLException{
    setInterface(inf);
    setDefaultClass(defaultImp);
  }
  public void setInterface(Class clazz)throws CXMLException{
    if(clazz == null){
      throw new CXMLException("Invalid Input");
    }
    m_interface = clazz;
  }
  public Class getInterface(){
    return m_interface;
  }
  public void setDefaultClass(Class clazz)throws CXMLException{
    checkClass(clazz);
    m_defaultClass = clazz;
  }
  public Class getDefaultClass(){
    return m_defaultClass;
  }
  public void setClassFor(String name,Class clazz)throws CXMLException{
    if(clazz == null || name == null){
      throw new CXMLException("Invalid Input");
    }
    checkClass(clazz);
    m_classes.put(name,clazz);
  }
  public void setClassFor(String[] names,Class clazz) throws CXMLException{
    // Names are registered one by one, so if a later entry is null, the earlier names stay
    // registered when the exception is thrown.
    if(clazz == null || names == null){
      throw new CXMLException("Invalid Input");
    }
    for(int i = 0; i < names.length; i++){
      setClassFor(names[i],clazz);
    }
  }
  public Class getClassFor(String name){
    // Hashtable rejects null keys, so name must be non-null; unregistered names get
    // m_defaultClass.
    Class clazz = (Class)m_classes.get(name);
    if(clazz != null){
      return clazz;
    }
    return m_defaultClass;
  }
  public void checkClass(Class clazz)throws CXMLException{
    if(clazz.isInterface()){
      throw new CXMLException("Invlid input - the Class is an interface");
    }
    if(!checkType(clazz)){
      throw new CXMLException("class must be " +
      "instanceof "+m_interface.getName());
    }
  }

  // Recursively searches the implemented interfaces and superclasses for m_interface.
  protected boolean checkType(Class clazz){
    if(clazz == null){
      return false;
    }
    Class[] erfaces = clazz.getInterfaces();
    for(int i =0; i < erfaces.length; i++){
      if(erfaces[i].equals(m_interface)){
        return true;
      }else{
        if(checkType(erfaces[i])){
          return true;
        }
      }
    }
    // Example: for B extends A where A implements m_interface, B has no direct interfaces, so the
    // search reaches A through getSuperclass and returns true; reaching Object's null superclass
    // ends a branch with false.
    if(checkType(clazz.getSuperclass())){
      return true;
    }
    return false;
  }
}
