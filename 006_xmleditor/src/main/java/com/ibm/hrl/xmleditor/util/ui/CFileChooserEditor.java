/*
 * Table cell editor for a file given as a URI, optionally stored relative to a base directory. The
 * constructor normalises basePath through fixPath and pathToUri and strips a trailing slash. When
 * basePath is non-null, it adds a preselected "Relative" check box as the chooser's accessory.
 * set() resolves the cell's value against an explicit directory or the base path, preselects the
 * file if it exists, and records that directory in m_currBasePath. When a file is picked, the
 * button's listener uses m_currBasePath to strip the base prefix when the box is ticked. getValue
 * returns the text field, which holds either a relative or a full URI.
 */
package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.extension.handler.Editor;
import com.ibm.hrl.xmleditor.util.io.CIO;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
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
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 *  A cell editor whose value is a file URI, picked with a file chooser and
 *  optionally made relative to a base path.
 */


public class CFileChooserEditor extends DefaultCellEditor implements Editor, TableCellEditor{

	JButton m_button = new JButton("...");
	JTextField m_file;
	JPanel m_panel = new JPanel(new GridLayout(1,1));
	protected JFileChooser m_fileChooser = new JFileChooser();
	Box m_box = new Box(BoxLayout.X_AXIS);
	String m_basePath;
	JCheckBox m_relative = new JCheckBox("Relative");;
	Frame m_frame;
	String m_currBasePath;


	public CFileChooserEditor(Frame frame, String basePath, int clicks){

		super(new JTextField());
		m_fileChooser.setMultiSelectionEnabled(false);

		m_frame = frame;
		// If fixPath throws, the raw basePath is used, so the following URI conversion still runs.
		try {
			m_basePath = CIO.fixPath(basePath, CIO.s_caseSen);
		} catch (Exception ex) {
			m_basePath = basePath;
		}
		
		m_basePath = CIO.pathToUri(m_basePath);
		// Trailing slash is dropped so later joins with "/" and the prefix test in the listener do
		// not produce "//".
		if (m_basePath.endsWith("/"))
			m_basePath = m_basePath.substring(0,m_basePath.length()-1);
		m_file = (JTextField)getComponent();
		setClickCountToStart(clicks);
				        
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout(5,5));
		// The check box is only added to the accessory when a base path was given; set() still
		// toggles its visibility.
		if (basePath != null){
			m_relative.setSelected(true);
			panel.add(m_relative, BorderLayout.CENTER);
		}
		
		m_panel.add(m_fileChooser);
		
		m_button.addActionListener(new CFileChooserActionListener());
		m_button.setHorizontalAlignment(JButton.CENTER);
		m_button.setVerticalAlignment(JButton.CENTER);
		m_button.setMargin(new Insets(0,0,0,0));
		m_button.setFont(CSwingFactory.boldFont);
		
		m_box.add(m_file);
		m_box.add(m_button);
		m_fileChooser.setAccessory(panel);
		
	}


	/**
	 * Walks the component tree depth-first and removes buttons whose text is "open" or "cancel" in
	 * any case. getComponents returns an array, so removing a button does not disturb the loop
	 * over that array.
	 */
	private void removeButtons(Container container){
		Component[] comps = container.getComponents();
		for (int i=0; i<comps.length; i++){
			if (comps[i] instanceof JButton){
				JButton b = (JButton)comps[i];
				if ("open".equalsIgnoreCase(b.getText()))
					b.getParent().remove(b);
				if ("cancel".equalsIgnoreCase(b.getText()))
					b.getParent().remove(b);
			}
			if (comps[i] instanceof Container)
				removeButtons((Container)comps[i]);
		}
					
	}
	
	public Component getView(){
		return m_panel;
	}


	/**
	 * dir may be empty, meaning the constructor's base path applies. relFile may itself be
	 * absolute, in which case no base is applied.
	 */
	public void set(String dir, String relFile){	// '/' separated path and a relative file name

		if (relFile == null)
          	relFile = "";
		if (dir == null)
			dir = "";
		
		
		dir = CIO.pathToUri(dir);	// implied
		if (dir.endsWith("/"))
			dir = dir.substring(0, dir.length()-1);
		m_fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		String currBasePath = null;
		String absFile = null;
		// A blank or whitespace-only relFile becomes "", which yields a File for the empty path
		// that does not exist, so nothing is preselected.
		if (relFile.trim().length() != 0)
			relFile = relFile.trim();
		else
			relFile = "";
		File file = new File(CIO.uriToPath(relFile));
		// With no explicit dir, a relative file is joined to m_basePath, and m_basePath becomes
		// the base for relativising even when the file was absolute.
		if (dir.length() == 0){	// implied
			if (!file.isAbsolute() && m_basePath.length() != 0){
				absFile = m_basePath + "/" + relFile;
				file = new File(absFile);
			}
			currBasePath = m_basePath;
		}
		else {
			// With an explicit dir, an absolute file is kept as is and dir still becomes the
			// relativising base.
			if (file.isAbsolute()){
				absFile = relFile;
			}
			else {
				absFile = dir + "/" + relFile;
				file = new File(CIO.uriToPath(absFile));
			}
			currBasePath = dir;
		}
		// Only an existing regular file is preselected; a directory or a missing file leaves the
		// chooser's selection unchanged.
		if (file.exists() && file.isFile())
			m_fileChooser.setSelectedFile(file);
		// An empty base means there is nothing to be relative to, so the check box is hidden.
		if (currBasePath.length() == 0)
			m_relative.setVisible(false);
		else {
			m_relative.setVisible(true);
			m_relative.setToolTipText(
			"If set, selected file is relative to: "+currBasePath+"\n"
			+ "e.g if you select the file: "+currBasePath+"/file.gif\nthe attribute value is set to \"file.gif\"");
		}
		// Read by the chooser listener when a file is picked, so set() must run before the button
		// is used for the base to apply.
		m_currBasePath = currBasePath;
	}


	public Object getValue(){
		return m_file.getText();
	}


	public boolean validate(){
		return validate(m_fileChooser.getSelectedFile());
	}


	/**
	 * Accepts every selection; the no-argument validate() therefore always reports success.
	 */
	public boolean validate(File f){
		return true;
	}


	public java.awt.Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column){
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
					String path = m_fileChooser.getSelectedFile().getCanonicalPath();
					try {
						path = CIO.fixPath(path, CIO.s_caseSen);
					} catch (Exception ex) {
					}
					String uri = CIO.pathToUri(path);
					// Prefix strip example: with m_currBasePath "/doc" (length 4) and uri
					// "/doc/img/a.gif", substring(5) gives "img/a.gif". A file outside the base,
					// or the base itself without a trailing "/", keeps the full URI.
					if (m_currBasePath != null && 
						m_relative.isSelected() && uri.startsWith(m_currBasePath+"/"))
							uri = uri.substring(m_currBasePath.length()+1);
					// The result, relative or full, passes through pathToUri again before it is
					// stored.
					m_file.setText(CIO.pathToUri(uri));
				}
				catch (Exception ex){
					// Reached when canonicalisation throws; only the file's bare name is stored,
					// converted to URI form.
					m_file.setText(CIO.pathToUri(m_fileChooser.getSelectedFile().getName()));
				}
			}
		}
	}
}
