package com.ibm.hrl.xmleditor.document.command;

import com.ibm.hrl.xmleditor.extension.edit.Command;
import com.ibm.hrl.xmleditor.item.XMLInsertablePI;

/**
 * The n fields hold the processing instruction target and the v fields hold its data, before and
 * after the edit.
 */
public class CPIEditedCommand extends CEditCommand implements Command 
{
	String m_prevv;
	String m_prevn;
	String m_newv;		
	String m_newn;		
	
	/**
	 * Parameters come in the order previous target, previous data, new target, new data.
	 */
	public CPIEditedCommand(XMLInsertablePI pi, 
							String prevn, String prevv, 
							String newn, String newv) throws Exception
	{
		super(pi);
		m_prevv = prevv; 
		m_newv = newv;
		m_prevn = prevn; 
		m_newn = newn;
	}
	
	/**
	 * Sets the new target and data of the respective processing instruction.<br>
	 */
	public void doit() 
	{
		((XMLInsertablePI)m_item).setTarget(m_newn);
		((XMLInsertablePI)m_item).setData(m_newv);

		super.doit();
	}

	/**
	 * Restores the previous target and data of the respective processing instruction.<br>
	 */
	public void undo() 
	{
		((XMLInsertablePI)m_item).setTarget(m_prevn);
		((XMLInsertablePI)m_item).setData(m_prevv);

		super.undo();
	}
}
