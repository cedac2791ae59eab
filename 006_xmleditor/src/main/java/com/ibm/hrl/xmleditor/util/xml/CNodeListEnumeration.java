/*
 * Walks a DOM NodeList as an Enumeration, advancing an index from zero until it reaches getLength,
 * which is read again on each check.
 */
package com.ibm.hrl.xmleditor.util.xml;

import java.util.Enumeration;

import org.w3c.dom.NodeList;

public class CNodeListEnumeration implements Enumeration{
  NodeList m_nodeList;
  int m_index;
  public CNodeListEnumeration(NodeList list){
    m_nodeList = list;
    m_index = 0;
  }
  public boolean hasMoreElements(){
    if(m_index >= m_nodeList.getLength()){
      return false;
    }
    return true;
  }

  public Object nextElement(){
    return m_nodeList.item(m_index++);
  }
}
