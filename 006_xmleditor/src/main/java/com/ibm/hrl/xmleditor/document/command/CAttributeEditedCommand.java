/*
 * Undoable edit of several attributes of one element, held as parallel arrays of names, old values
 * and new values. An empty value means the attribute is absent, so it is removed rather than set
 * to "".
 */
package com.ibm.hrl.xmleditor.document.command;

import com.ibm.hrl.xmleditor.extension.edit.Command;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;

import org.w3c.dom.Element;

public class CAttributeEditedCommand extends CEditCommand implements Command 
{
	String [] m_attr;
	Object []    m_prevv;
	Object []    m_newv;

	public CAttributeEditedCommand(XMLInsertableElement e, 
								   String [] attr, Object [] prevv, Object [] newv) throws Exception
	{
		super(e);

		// The count of names decides how many values are copied; prevv and newv must hold at least
		// this many entries or arraycopy throws.
		int l = attr.length;

		m_prevv = new Object [l];		
		m_newv = new Object [l];		

		System.arraycopy(prevv,0,m_prevv,0,l);
		System.arraycopy(newv,0,m_newv,0,l);

		m_attr = attr;
	}
	
	public void doit() 
	{
		for(int i = 0;i<m_attr.length;i++)
		{
			if (m_newv[i].equals(""))
			{
				((Element)m_item).removeAttribute(m_attr[i]);
			} 
			else if(!m_newv[i].equals(m_prevv[i]))
			{
				((Element)m_item).setAttribute(m_attr[i],m_newv[i].toString());
			}
		}

		super.doit();
	}

	public void undo() 
	{
		for(int i = 0;i<m_attr.length;i++)
		{
			// Example: name "id", old "a", new "". Doit removes id; undo finds "a" is not empty
			// and differs from "", so it sets id back to "a".
			if (m_prevv[i].equals(""))
			{
				((Element)m_item).removeAttribute(m_attr[i]);
			} 
			else if(!m_newv[i].equals(m_prevv[i]))
			{
				((Element)m_item).setAttribute(m_attr[i],m_prevv[i].toString());
			}
		}

		super.undo();
	}
}
