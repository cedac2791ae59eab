/*
 * Table cell editor for a directory given as a URI. Inside the table, the editor shows the edited
 * text field next to a "..." button in a horizontal box. The button opens the shared JFileChooser,
 * and an approved selection is canonicalised, normalised through CIO.fixPath, converted to a URI
 * and written into the text field. getValue returns that field. set() switches the chooser to
 * directories only and starts it in the directory for the given URI. getView exposes a panel
 * holding the chooser itself.
 */
package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.extension.handler.Editor;
import com.ibm.hrl.xmleditor.util.io.CIO;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 *  A cell editor whose value is a directory URI, picked with a file chooser.
 */


public class CDirectoryChooserEditor extends DefaultCellEditor implements Editor, TableCellEditor{

	JButton m_button = new JButton("...");
	JTextField m_file;
	JPanel m_panel = new JPanel(new GridLayout(1,1));
	protected JFileChooser m_fileChooser = new JFileChooser();
	Box m_box = new Box(BoxLayout.X_AXIS);
	Frame m_frame;
	
	
	public CDirectoryChooserEditor(Frame frame, int clicks){
		
		// DefaultCellEditor edits this text field, and getComponent() returns it, so m_file is the
		// same field the table loads values into.
		super(new JTextField());
		
		setClickCountToStart(clicks);
		m_frame = frame;
		
		m_fileChooser.setMultiSelectionEnabled(false);
		m_file = (JTextField)getComponent();
		
		// The same chooser instance is placed in this panel and also used by the button's dialog.
		m_panel.add(m_fileChooser);
		
				
		m_button.addActionListener(new CFileChooserActionListener());
		m_button.setHorizontalAlignment(JButton.CENTER);
		m_button.setVerticalAlignment(JButton.CENTER);
		m_button.setMargin(new Insets(0,0,0,0));
		m_button.setFont(CSwingFactory.boldFont);
		
		m_box.add(m_file);
		
		m_box.add(m_button);
	}


	public Component getView(){
		return m_panel;
	}


	public void set(String path){
		m_fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// The value arrives as a URI and is converted back to a platform path so File can resolve
		// it.
		File file = new File(CIO.uriToPath(path));
		if (path.trim().length() != 0)
			path = path.trim();
		// Only the chooser's starting directory changes; the text field is left as the table
		// loaded it.
		m_fileChooser.setCurrentDirectory(file);
	}


	public Object getValue(){
		return m_file.getText();
	}


	public boolean validate(){
		return validate(m_fileChooser.getSelectedFile());
	}


	/**
	 * A non-existent path fails the isDirectory test. A relative path like "data" fails even if it
	 * is a directory under the working directory.
	 */
	public boolean validate(File f){
		if (!f.isDirectory())
			return false;
		if (!f.isAbsolute())
			return false;
		return true;
	}


	public java.awt.Component getTableCellEditorComponent(JTable table,
	  Object value, boolean isSelected, int row, int column) {
		// The super call loads value into m_file; returning m_box instead of the bare field makes
		// the "..." button appear in the cell.
		super.getTableCellEditorComponent(table, value, isSelected, row, column);
		return m_box;
	}

	/***********************************************************************************
	 *                                   p r i v a t e                                 *
	 ***********************************************************************************/


	private class CFileChooserActionListener implements ActionListener{

		CFileChooserActionListener(){ }

		public void actionPerformed(ActionEvent e){
			int res = m_fileChooser.showDialog(m_frame, "Select");
			if (res == JFileChooser.APPROVE_OPTION){
				try {
					// getCanonicalPath resolves "." and ".." and can throw IOException. That throw
					// falls to the outer catch, which stores only the bare name of the selected
					// directory.
					String path = m_fileChooser.getSelectedFile().getCanonicalPath();
					try {
						// If fixPath fails, the canonical path is kept unchanged.
						path = CIO.fixPath(path, CIO.s_caseSen);
					} catch (Exception ex) {
					}
					m_file.setText(CIO.pathToUri(path));
				}
				catch (Exception ex){
					m_file.setText(m_fileChooser.getSelectedFile().getName());
				}
			}
		}
	}
}
