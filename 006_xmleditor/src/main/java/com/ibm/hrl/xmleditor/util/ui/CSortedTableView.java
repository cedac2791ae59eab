package com.ibm.hrl.xmleditor.util.ui;

/**
 * A table view over a sorted table model.
 */
public class CSortedTableView extends CTableView
{
	/** 
	 * Create the view using the model's selection model.
	 */
	public CSortedTableView(SortedTableModel dm)
	{
		// The view shares the model's selection model, so clicks in the view drive the model's
		// active row.
		super(dm.getSelectionModel(), dm);
	}
	
}// CSortedTableView
