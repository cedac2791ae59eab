package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.extension.handler.Editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *
 * Provides an view using JColorChooser
 *  
 */
public class CColorEditor implements Editor {
    CDialog m_dialog;

    JColorChooser m_view;

    boolean m_ok = false;

    Frame m_frame;

    /**
     * Per editor, so each editor puts its own view back into its dialog once.
     */
    int initCount;

    public CColorEditor(Frame frame) {
        m_frame = frame;
        m_view = new JColorChooser();
        /* use a custom preview panel */
        m_view.setPreviewPanel(new PreviewPanel(this, m_view));
        // White is the initial color until set or the dialog changes it.
        m_view.setColor(Color.white);
        m_dialog = new CDialog(frame, " ", getView(), CDialog.OK_CANCEL_OPTION);
    }

    /**
     * A null color leaves the current selection unchanged.
     */
    public void set(Color col) {
        if (col != null) {
            m_view.setColor(col);
        }
    }

    /**
     * Returned as the string form from CProperties.encodeColor, not as a Color.
     */
    public Object getValue() {
        return CProperties.encodeColor(m_view.getColor());
    }

    public Component getView() {
        return m_view;
    }

    public boolean validate() {
        return true;
    }



    public Color showDialog(Component component, String title,
            Color initialColor) {
        if (initCount == 0) {
            // Moves the chooser back into the dialog. A Swing component has one parent, and
            // another container may have taken it.
            m_dialog.replaceComponent(getView());
            initCount++;
        }
        set(initialColor);
        // A dialog result of OK is taken as accept. Any other result returns null.
        if (m_dialog.show(component) == CDialog.OK)
            return m_view.getColor();
        return null;
    }

    /*
     * Preview panel showing a sample of the selected color.
     */
    static class PreviewPanel extends JPanel implements ChangeListener {
        private CColorEditor owner;
        JColorChooser c;

        JPanel p;

        public PreviewPanel(CColorEditor editor, JColorChooser c) {
            super(new FlowLayout());
            owner = editor;
            // Listens on the selection model so the sample repaints whenever the chosen color
            // changes.
            c.getSelectionModel().addChangeListener(this);
            add(new JLabel("Sample:"));
            p = new JPanel();
            add(p);
            p.setBackground(c.getColor());
            p.setMinimumSize(new Dimension(100, 100));
            this.c = c;
        }

        public void stateChanged(ChangeEvent e) {
            p.setBackground(c.getColor());
        }
    }

}
