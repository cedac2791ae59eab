package com.ibm.hrl.xmleditor.extension.handler;

import javax.swing.table.TableCellRenderer;

/**
 * XMLAttributeRenderer interface - renders an attribute value in the attribute table.
 */
public interface XMLAttributeRenderer extends TableCellRenderer
{
}
