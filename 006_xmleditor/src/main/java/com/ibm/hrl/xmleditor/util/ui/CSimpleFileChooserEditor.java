package com.ibm.hrl.xmleditor.util.ui;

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
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * A CSimpleFileChooserEditor is a component that
 * wraps a FileChooser view into a stand alone
 * component.
 * 
 */

public class CSimpleFileChooserEditor 
{

	/**
	 * The box built below is the visible view; getView returns it, not m_panel.
	 */
	JButton m_button = new JButton("Browse...");
	JTextField m_file = new JTextField(20);
	JPanel m_panel = new JPanel(new GridLayout(1,1));
	JFileChooser m_fileChooser;
	Box m_box = new Box(BoxLayout.X_AXIS);
	Frame m_frame;



	/**
	 * Constructor using a default file chooser.
	 */
	public CSimpleFileChooserEditor(Frame frame) {
		this(frame, new JFileChooser());
		
		}

	/**
	 * Constructor using the given file chooser.
	 */
	public CSimpleFileChooserEditor(
		Frame frame,
		JFileChooser fileChooser) 
	{
		m_fileChooser = fileChooser;
		// Single selection keeps getSelectedFile the only file read after the dialog is approved.
		m_fileChooser.setMultiSelectionEnabled(false);
		m_frame = frame;
		m_panel.add(m_fileChooser);

		m_button.addActionListener(new CFileChooserActionListener());
		m_button.setHorizontalAlignment(SwingConstants.CENTER);
        m_button.setVerticalAlignment(SwingConstants.CENTER);
		m_button.setMargin(new Insets(0,0,0,0));
		
       	m_box.add(m_file);
		m_box.add(new JLabel("   "));
		m_box.add(m_button);
     	}

	/**
	 * Make the view enabled.
	 */
	public void setEnabled(boolean f)
	{
		m_button.setEnabled(f);
		m_file.setEnabled(f);
		}
		
	/**
	 * Get the view panel.
	 */
	public Component getView()
	{
		return m_box;
		}
		
	/**
	 * Bring up the browse panel.
	 */
	public String browse()
	{
		// doClick runs the listener at once and the dialog is modal, so getFile reads the field
		// after it closes. On cancel the field keeps its previous text.
		m_button.doClick();
		return getFile();
		}
 	
	/**
	 * Set the initial component values.
	 */
	public void set(
		String startUri) 
	{
		// Open at the startUri directory
		String uri = CIO.pathToUri(startUri);
		
		// Remove trailing '/'
		if (uri.endsWith("/"))
			uri = uri.substring(0,uri.length()-1);
		// One trailing '/' is removed before the File is built.
		m_fileChooser.setCurrentDirectory(new File(uri));
		
		// Only display the files
			m_fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		}

	public String getFile()
	{ return m_file.getText(); }
 	
	/**
	 * open a dialog.
	 */
	private class CFileChooserActionListener implements ActionListener 
	{
		public CFileChooserActionListener() { }
		
		public void actionPerformed(ActionEvent e) 
		{
			// Show FileChooser as modal and return immediately after OK
			int dialogId = m_fileChooser.showDialog(m_frame, "Select");		
			if (dialogId == m_fileChooser.APPROVE_OPTION)
			{
				try {
					// getCanonicalPath can throw IOException; the outer catch then stores only the
					// bare file name.
					String file = m_fileChooser.getSelectedFile().getCanonicalPath();

					// Normalize the path
					try {
						// If fixPath fails, the canonical path is kept unchanged.
						file = CIO.fixPath(file, CIO.s_caseSen);
						} catch (Exception ex) {}

					// We prefer uri's over pathnames
     				file = CIO.pathToUri(file); 					
					
					m_file.setText(file);
					} catch (Exception ex) 
					{ 
					// Fall back to the plain file name
						m_file.setText(m_fileChooser.getSelectedFile().getName());
						}
				}
			}
		}

	}
