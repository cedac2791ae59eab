package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.util.CUtil;
import com.objectspace.jgl.ForwardIterator;
import com.objectspace.jgl.OrderedSet;
import com.objectspace.jgl.predicates.LessString;

import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.AbstractTableModel;

/**
 * A table model that keeps its rows sorted by string order
 * and allows a single selected row.
 */
public abstract class CSortedTableModel extends AbstractTableModel
	implements SortedTableModel
{
	//
	// Data and its size.
	//
	protected OrderedSet data = new OrderedSet(true);
	/**
	 * Follows the lead selection index. Values of -1 or past the last row mean there is no active
	 * data.
	 */
	private int m_activeRow;
	/**
	 * All indexed reads go through this iterator. It is reset whenever the set is replaced or
	 * changed, so it must stay at the first element.
	 */
	protected ForwardIterator dataIterator = data.begin();
	String columnNames[] = {};
	DefaultListSelectionModel m_selectionModel = 
		new DefaultListSelectionModel(); 

	public CSortedTableModel(
		String[] columnNames)
	{ this(columnNames, new Vector()); }

	/**
	 * Use a user provided Vector.
	 */
	public CSortedTableModel(
		String[] columnNames,
		Vector data)
	{ this(columnNames, CUtil.toArray(data)); }
		
	/**
	 * Use a user provided array.
	 */
	public CSortedTableModel(String[] columnNames, Object[] data) 
	{
		// Use the provides column names
		this.columnNames = columnNames;
		
		// Setup the default selection model
		// We only allow a single selection
		m_selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_selectionModel.setValueIsAdjusting(false);
		m_selectionModel.setLeadAnchorNotificationEnabled(false);
		// The listener is added before set(data), so the initial row 0 selection already updates
		// m_activeRow.
		m_selectionModel.addListSelectionListener(this);
		
		// Setup the data
		set(data);
		}
	
	/**
	 * Get the current selection model. 
	 */
	public ListSelectionModel getSelectionModel()
	{ return m_selectionModel; }

	/**
	 * Get the data of the active row.
	 */
	public  Object getActiveData()
	{
		if (m_activeRow == -1 
			|| m_activeRow >= getRowCount())
			return null;
		else
			return dataIterator.get(m_activeRow);
		}

	public  int getActiveRow()
	{
		return m_activeRow;
		}
	
	protected  void setActiveRow(
		int row)
	{
		m_activeRow = row;
		}

	/**
	 * Trap selection changes.
	 */
	public void valueChanged(ListSelectionEvent e)
	{ setActiveRow(m_selectionModel.getLeadSelectionIndex()); }

	/**
	 * Sort the data based on the string comparitor.
	 */
	public void set(Vector data) 
	{
		// Setup the data
		this.data = newOrderedSet(data);
		// Unlike set(Object[]), this overload selects no row.
		dataIterator = this.data.start();
		
		// let the view know so it can update
		fireTableDataChanged();
		}

	/**
	 * Sort the data based on the string comparitor.
	 */
	public void set(Object[] data) 
	{
		// Setup the data
		this.data = newOrderedSet(data);
		dataIterator = this.data.start();
		
		// let the view know so it can update
		fireTableDataChanged();
		
		// Force the model to have a zeroth row selected.
		// But only select it if there is a row to select
		if (data.length > 0)
		{
			// Clearing first makes the change fire even when row 0 was already selected, so
			// m_activeRow is refreshed.
			m_selectionModel.clearSelection();
			m_selectionModel.addSelectionInterval(0,0);
			}
		}

	public  int getColumnCount()
	{
		return columnNames.length;
	}

	public  int getRowCount()
	{
		return data.size();
	}

	public  String getColumnName(int i)
	{
		return columnNames[i];
	}
	
	public  Class getColumnClass(int c)
	{
		if (getRowCount() == 0)
			return Object.class;
		// The column class comes from the first row's value. With no rows it is Object.
		return getValueAt(0, c).getClass();
	}

	/**
	 * Remove an element.
	 */
	public void removeElement(int row, Object s)
	{
		// Removal is by value. row is the caller's index of s before removal. If it now lies past
		// the end, the previous row is selected. For example, with 3 rows and row 2 removed, row 1
		// is selected.
		data.remove(s);
		dataIterator = data.begin();
		
		// Refresh the view
		fireTableDataChanged();

		// Select the nearest 
		if (getRowCount() > 0)
		{
			if (row < getRowCount())
			{
				// Clearing forces a selection event even when the same index stays selected.
				if (m_activeRow == row)
					m_selectionModel.clearSelection();
				m_selectionModel.setSelectionInterval(row, row);
				}
			else
			{
				if (m_activeRow == row - 1)
					m_selectionModel.clearSelection();
				m_selectionModel.setSelectionInterval(row - 1, row -1);
				}
			}
		else
			m_selectionModel.clearSelection();
		}

	/**
	 * Add an element.
	 */
	public void addElement(Object s)
	{
		// Add the element
		data.add(s);
		dataIterator = data.begin();
		ForwardIterator pos = data.find(s);
		// row is the sorted position of s, counted from the first element.
		int row = dataIterator.distance(pos);
		
		// Refresh the view
		fireTableDataChanged();

		// Select the new one
		if (m_activeRow == row)
			m_selectionModel.clearSelection();
		m_selectionModel.setSelectionInterval(row, row);
		}

	/**
	 * Insert the elements into an ordered set.
	 * We use the normal string sort available in JGL.
	 */
	private OrderedSet newOrderedSet(Vector data) 
	{
		int dataSize = data.size();
		
		// Insert one element at a time into the ordered set
		OrderedSet a = new OrderedSet(new LessString(), true);
		for (int i=0; i< dataSize; i++)
			a.add(data.elementAt(i));

		return a;
		}

	/**
	 * Insert the elements into an ordered set.
	 * We use the normal string sort available in JGL.
	 */
	private OrderedSet newOrderedSet(Object[] data) 
	{
		int dataSize = data.length;
		
		// Insert one element at a time into the ordered set
		OrderedSet a = new OrderedSet(new LessString(), true);
		for (int i=0; i< dataSize; i++)
			a.add(data[i]);

		return a;
		}

	/**
	 * Dump the data in sorted order.
	 */
	public Object[] get() 
	{
		int dataSize = data.size();
		
		// Copy one element at a time into the array
		Object a[] = new Object[dataSize];
		// Elements are copied in sorted order by index from the start iterator.
		for (int i=0; i< dataSize; i++)
			a[i] = dataIterator.get(i);

		return a;
		}

}//  CSortedTableModel
