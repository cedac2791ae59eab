/*
 * Edits an integer within an inclusive range through a text field and a slider that mirror each
 * other. Moving the slider writes its value into the text. Confirming the text moves the slider if
 * the text parses and lies within range; otherwise it beeps and puts back the slider value. set()
 * fixes the range, caption and start value, and getValue() reads the text editor, not the slider.
 */
package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.extension.handler.Editor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CIntegerEditor implements ChangeListener, ActionListener, Editor
{

    CTextEditor m_EditorView = new CTextEditor ();
    JLabel m_value = new JLabel ("",SwingConstants.CENTER);
    /**
     * Range 0 to 100 at 50 until set() replaces it.
     */
    JSlider m_slider = new JSlider (JSlider.HORIZONTAL, 0, 100, 50);
    JPanel m_panel = CSwingFactory.createVerticalPanel (false);

	/**
	 * Inclusive bounds checked by actionPerformed and validate.
	 */
	int m_to, m_from;
	
	public CIntegerEditor ()
	{
	   m_slider.setPaintTicks (true);
	   m_slider.setPaintLabels (true);
	   m_slider.setSnapToTicks (true);
	   m_slider.addChangeListener (this);
	   m_EditorView.addTextListener (this);
	   m_panel.add (m_EditorView.getView());
	   m_panel.add (Box.createVerticalStrut(10));
	   m_panel.add (m_slider);
	}

	/**
	Returns the component that visually appears.
	*/
	public Component getView () { return m_panel;}


	/**
	called from the slider
	*/
	public void stateChanged(ChangeEvent e)
	{
		// The text is rewritten only when it differs as a string from the slider value.
		String compare = new Integer (m_slider.getValue()).toString();
		if (compare.compareTo (m_EditorView.getText()) != 0)
			m_EditorView.setText (compare);
	}

    /**
     * from, to and value are unboxed, so none of them may be null.
     */
    public void set (Integer from, Integer to, Integer value, String caption)
    {
		m_from = from;
		m_to = to;

	   	String captionStr = caption + " ( "; 
	   	captionStr += new StringBuffer().append(m_from).append(" - ").append(m_to).append(" )");

       m_EditorView.set (value.toString(), captionStr);

       // Example: 0 to 250 gives major ticks every 25 and minor ticks every 2; 0 to 5 gives 0 for
       // both, which is raised to 1.
       int majorSpacing = (m_to-m_from)/10;
       if (majorSpacing==0) majorSpacing = 1;
       int minorSpacing = (m_to-m_from)/100;
       if (minorSpacing==0) minorSpacing = 1; 
       m_slider.setMinimum (m_from);
       m_slider.setMaximum (m_to);
       m_slider.setMajorTickSpacing (majorSpacing);
       m_slider.setMinorTickSpacing (minorSpacing);
       // The label increment equals the whole range, so labels appear only at the two ends.
       m_slider.setLabelTable(m_slider.createStandardLabels (m_to-m_from));
       int initialValue = value.intValue();
	   m_slider.setValue (initialValue);

	}

    private void setValue (int value)
    {
		m_slider.setValue (value);
	}

	public Object getValue ()
	{
		return m_EditorView.getValue ();
	}

    public void actionPerformed (ActionEvent e)
    {
		String state = m_EditorView.getText ();
		int toSet;
		try {
			 // Parsing fails on non-digits and on numbers outside the int range; a value equal to
			 // the slider needs no update.
			 toSet = new Integer (state).intValue();
			if (toSet == m_slider.getValue()) return;
		} catch (Exception ex) {
			this.getView().getToolkit().beep();
		    m_EditorView.setText(new Integer (m_slider.getValue()).toString());
			return;
		}

		if (toSet >= m_from && toSet <= m_to)
			m_slider.setValue (toSet); 
		else {
			this.getView().getToolkit().beep();
		    m_EditorView.setText(new Integer (m_slider.getValue()).toString());
		}
    }

    /**
     * Same checks as actionPerformed without the beep; invalid text is replaced by the slider
     * value and false is returned.
     */
    public boolean validate ()
    {
		String state = m_EditorView.getText ();
		int toSet;
		try {
			 toSet = new Integer (state).intValue();
		} catch (Exception ex) {
		    m_EditorView.setText(new Integer (m_slider.getValue()).toString());
			return false;
		}

		if (toSet >= m_from && toSet <= m_to)
			return true;
		else {
		    m_EditorView.setText(new Integer (m_slider.getValue()).toString());
			return false;
		}
	}

}
