/*
 * Edits an XML processing instruction: a single-line Target field above a scrollable two-row Data
 * area, each with a bold label. set toggles editability of both and loads their text, the getters
 * return the raw text, and handleInvalid marks both in the warning colour with a shared tooltip.
 */
package com.ibm.hrl.xmleditor.util.ui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CXMLPIView{
  JPanel m_panel;
  JTextField m_nameArea = new JTextField(20);
  JTextArea m_valueArea = new JTextArea(2,20);
  Color m_fg;
  Color m_wfg;
  public CXMLPIView(Color fg,Color wfg){
    m_fg = fg;
    m_wfg = wfg;


    JScrollPane scrollPane = new JScrollPane(m_valueArea);
    // Client property asking the viewport to scroll by blitting rather than repainting its whole
    // view.
    scrollPane.getViewport().putClientProperty("EnableWindowBlit", Boolean.TRUE);
    scrollPane.setBorder(CSwingFactory.loweredBorder);


    JLabel l = new JLabel("Target");
    JLabel l1 = new JLabel("Data");
    l.setFont(CSwingFactory.boldFont);
    l1.setFont(CSwingFactory.boldFont);

    JPanel targetPanel = new JPanel(new BorderLayout(10,10));
    targetPanel.add(l,BorderLayout.NORTH);
    targetPanel.add(m_nameArea,BorderLayout.CENTER);

    JPanel dataPanel = new JPanel(new BorderLayout(5,5));
    dataPanel.add(l1,BorderLayout.NORTH);
    dataPanel.add(scrollPane,BorderLayout.CENTER);

    JPanel panel = new JPanel(new BorderLayout(5,5));
    panel.add(targetPanel,BorderLayout.NORTH);
    panel.add(dataPanel,BorderLayout.CENTER);

    panel.setBorder(CSwingFactory.loweredBorder);
    panel.setForeground(fg);

    m_panel = panel;
  }
  public void set(boolean editable, String name, String value){
      // Both fields share one editable flag.
      m_nameArea.setEditable(editable);
      m_valueArea.setEditable(editable);

      m_nameArea.setText(name);
      m_valueArea.setText(value);
  }
  public void handleInvalid(boolean bool,String text){
    String toolTipText = "";
    if(bool){
      m_nameArea.setForeground(m_fg);
      m_valueArea.setForeground(m_fg);
    }else{
      m_nameArea.setForeground(m_wfg);
      m_valueArea.setForeground(m_wfg);
      toolTipText = text;
    }
    m_nameArea.setToolTipText(toolTipText);
    m_valueArea.setToolTipText(toolTipText);
    // The tooltip goes on the outer panel too, so the message also appears over the labels and
    // gaps; an empty string is passed when valid.
    m_panel.setToolTipText(toolTipText);
  }

  public JComponent getView(){
    return m_panel;
  }
  public String getName(){
    return m_nameArea.getText();
  }
  public String getValue(){
    return m_valueArea.getText();
  }

}
