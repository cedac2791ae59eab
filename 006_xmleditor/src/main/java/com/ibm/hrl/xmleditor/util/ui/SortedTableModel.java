/*
 * A Swing table model that also listens for list selection changes, exposes its selection model
 * and active row and data, loads rows from a Vector or array, adds or removes single rows, and
 * returns all rows with get.
 */
package com.ibm.hrl.xmleditor.util.ui;

import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public interface SortedTableModel extends ListSelectionListener,TableModel{
  public ListSelectionModel getSelectionModel();
  public Object getActiveData();
  public int getActiveRow();
  public void set(Vector data);
  public void set(Object[] data);
  public int getColumnCount();
  public int getRowCount();
  public String getColumnName(int irow);
  public Class getColumnClass(int irow);
  public void removeElement(int irow,Object row);
  public void addElement(Object row);

  public Object[] get();
}
