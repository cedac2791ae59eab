/*
 * Shows a color as the background of an etched inner panel, which an empty border insets. set
 * changes only that inner panel's background.
 */
package com.ibm.hrl.xmleditor.util.ui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

/**
 *
 * Displays color Component
 *  
 */
public class CColorRenderer extends JPanel {
    JPanel m_inside;

    public CColorRenderer() {
        super(new BorderLayout());
        m_inside = new JPanel();
        setBorder(CSwingFactory.emptyBorder5);
        m_inside.setBorder(CSwingFactory.etchedBorder);
        add(m_inside, "Center");
    }

    public void set(Color color) {
        m_inside.setBackground(color);
    }
}
