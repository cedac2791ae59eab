/*
 * Builds one reusable message dialog: a panel with a titled border around a JOptionPane that has
 * no buttons, handed to CDialog.init. show() swaps in the message, message type and border caption
 * before each display, so a single instance can report many errors. Both init variants build the
 * same content and differ only in what they pass on to CDialog.
 */
package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.action.ActionGroup;
import com.ibm.hrl.xmleditor.action.CancelHandler;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
* A dialog that displays a message and a label
*/
public class CLabelDialog extends CDialog
{
	public static final String NO_TITLE = " ";

   	TitledBorder m_border;
	JPanel m_panel;
	JOptionPane m_pane;

	public CLabelDialog (String title)
	{
		this (title, JOptionPane.ERROR_MESSAGE);
	}

	public CLabelDialog (String title, int messageType)
	{
		init (null, title, messageType);
	}

	public CLabelDialog (Frame parent, String title, int messageType)
	{
		init (parent, title, messageType);
	}

	public  CLabelDialog (String title, ActionGroup group, CancelHandler handler)
	{
		init (null, title, group, handler);   
	}

	protected void init (Frame parent, String title, ActionGroup group, CancelHandler handler)
	{

        m_panel = CSwingFactory.createVerticalPanel (false);

		m_border = new TitledBorder (title); 	
		m_panel.setBorder (m_border);

        // Starts with NO_TITLE as its message and an empty option array, so no buttons are shown;
        // show() replaces the message and type.
        m_pane = new JOptionPane (NO_TITLE, JOptionPane.ERROR_MESSAGE, 
									JOptionPane.DEFAULT_OPTION, null, new Object[0], null);
        m_panel.add (m_pane);
		super.init (parent, NO_TITLE, m_panel, group, handler);
	}

	protected void init (Frame parent, String title, int messageType)
	{

        m_panel = CSwingFactory.createVerticalPanel (false);

		m_border = new TitledBorder (title); 	
		m_panel.setBorder (m_border);

        m_pane = new JOptionPane (NO_TITLE, JOptionPane.ERROR_MESSAGE, 
									JOptionPane.DEFAULT_OPTION, null, new Object[0], null);
        m_panel.add (m_pane);
		super.init (parent, NO_TITLE, m_panel, messageType);
	}
	
   public int show (Component parent, String content, int messageOptions)
	{
		return show (parent, "", "", content, messageOptions); 
   }

   /**
    * The label argument becomes the border caption; content and messageOptions go to the option
    * pane.
    */
   public int show (Component parent, String title, String label, String content, int messageOptions)
	{
		   m_pane.setMessage (content);
		   m_pane.setMessageType (messageOptions);
		   m_border.setTitle (label);	
		   return super.show (parent);
   }

}
