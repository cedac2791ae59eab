/*
 * Bounded back/forward history, like a browser's. m_pointer indexes the current entry and is -1
 * when empty. Adding while forward entries exist overwrites the next slot and drops the rest.
 * Adding when full at the end discards the oldest entry.
 */
package com.ibm.hrl.xmleditor.util.ui;

import java.util.Vector;

public class CHistory {

	
	boolean m_forw;
	boolean m_back;
	Vector m_history;
	int m_pointer;
	int m_max;
	
	public CHistory(int max) {
		m_max=max;
		m_forw=false;
		m_back=false;
		m_history = new Vector(max);
		m_pointer=-1;
	}
	public void setMax(int max) {
	   m_max= max;
	}
	
	/**
	 * Recomputes both flags from the pointer. For example, with 3 entries and the pointer at 1,
	 * both back and forward are allowed.
	 */
	private void update(){
		m_back = (m_pointer > 0);
		m_forw = (m_history.size() > m_pointer+1);
	}
	public boolean canForw(){
		return m_forw;	
	}	
	public boolean canBack(){
		return m_back;	
	}
	public boolean isEmpty(){
		if (m_pointer >=0)
		  return false;	
		return true;	
	}
	public Object curr(){
		Object e=null;
		if (m_pointer >=0)
			e = m_history.elementAt(m_pointer);	
        return e;
	}
	public void clear(){
	  m_history.removeAllElements();
	  m_pointer = -1;
	  update();
	}
	/**
	 * When going back is not possible, the pointer drops to -1 and null is returned, after which
	 * isEmpty() reports true.
	 */
	public Object back(){
		Object e =null;
		if (m_back) {
			e = m_history.elementAt(--m_pointer);
			update();
		} else {
			m_pointer=-1;
			update();
		}
		curr();
		return e;	
	}
	public Object forward() {
		Object e =null;		
		if (m_forw){
			e= m_history.elementAt(++m_pointer);
			update();
		
		} 
		curr();
		return e;	
	}
	/**
	 * With max 3, entries [a,b,c] and the pointer at 2, add(d) first removes a and then appends,
	 * giving [b,c,d] with the pointer at 2.
	 */
	public void add(Object item) {

      // history is full: drop the oldest entry
      if ((m_max==m_history.size())&&(m_pointer+1==m_history.size())){
      	m_history.removeElementAt(0);
      	m_pointer--;
      	update();
      }

      if (!m_forw) {
      	m_history.addElement(item);
		m_pointer++;
      	update();
      }  
      else {
      	// With entries [a,b,c] and the pointer at 0, add(x) gives [a,x] with the pointer at 1.
      	m_history.setElementAt(item,++m_pointer);
        // discard the entries after the new current one
        for (int i=m_history.size()-1; i > m_pointer;i--)
          m_history.removeElementAt(i);
        update();
      }
	}
	public int size(){
		return m_history.size(); 
	}
	public int getPointer() { 
	  return m_pointer;
	}
	public Object getElementAt(int i) {
	  if (m_history.size()>i)
	    return m_history.elementAt(i);
	  else
	    return null;
	}
}
