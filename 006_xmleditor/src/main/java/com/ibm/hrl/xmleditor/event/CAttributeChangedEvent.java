/*
 * Event carrying an attribute together with its value before and after a change; the attribute
 * itself is also the event source.
 */
package com.ibm.hrl.xmleditor.event;

import com.ibm.hrl.xmleditor.attribute.XMLAttribute;

import java.util.EventObject;

public class CAttributeChangedEvent extends EventObject {
   private String m_prevv;
   private String m_currv;
   private XMLAttribute m_attr;

   public CAttributeChangedEvent(
      String p_prevv,
      String p_currv,
      XMLAttribute p_attr)
   {
      // EventObject rejects a null source, so the attribute must be non-null.
      super(p_attr);
      m_prevv = p_prevv;
      m_currv = p_currv;
      m_attr = p_attr;
   }


   public String getPrevValue() {
      return m_prevv;
   }

   public String getCurrValue() {
      return m_currv;
   }

   public XMLAttribute getAttribute() {
      return m_attr;
   }
	
}
