/*
 * Attribute table renderer contract: set installs it on a table, and NONE marks empty values.
 */
package com.ibm.hrl.xmleditor.attribute;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public interface XMLAttributesRenderer extends TableCellRenderer {
	
	public final static String NONE = "<None>"; 
	
	public void set(JTable t);

}
