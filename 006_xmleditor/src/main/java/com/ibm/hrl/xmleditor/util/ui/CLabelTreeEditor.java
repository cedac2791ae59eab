/*
 * Tree cell editor that starts on a double click and returns, as its editor component, its own
 * label copying how the tree's renderer draws that node.
 */
package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.config.TreeMDIEditorConfig;
import com.ibm.hrl.xmleditor.item.CTreeInsertableItemRenderer;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

public class CLabelTreeEditor extends DefaultCellEditor
{
	CTreeInsertableItemRenderer m_label;
	
	public CLabelTreeEditor (TreeMDIEditorConfig config)
	{
		super (new JTextField ());
		setClickCountToStart (2);
		m_label = new CTreeInsertableItemRenderer (config);
		m_label.setOpaque (true);
    }
	
	public Component getTreeCellEditorComponent(JTree tree, Object value, 
												boolean isSelected, boolean expanded, 
												boolean leaf, int row)
	{
		TreeCellRenderer    renderer;

		renderer = tree.getCellRenderer();

		// The renderer is asked as if the cell had focus; text, icon, colors, enabled state and,
		// for insertable items, validity are copied. A renderer that is not a JLabel leaves the
		// label as last set.
		Component component = 
			renderer.getTreeCellRendererComponent (tree, value, isSelected, expanded, leaf, row, true);

		if (component instanceof JLabel) {
			JLabel label = (JLabel) component;
			m_label.setText (label.getText ());
			m_label.setIcon(label.getIcon());
			m_label.setForeground(label.getForeground());
			m_label.setBackground(label.getBackground());
			m_label.setEnabled (label.isEnabled ());
			
			if (component instanceof CTreeInsertableItemRenderer) {
				CTreeInsertableItemRenderer insertable = (CTreeInsertableItemRenderer) component;
				m_label.setValid (insertable.getValid());
			}
		}

		return m_label;
	}
	
}
