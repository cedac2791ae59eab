/*
 * Shows a bold Encoding label above a scrollable list of encodings from a CChoiceListEditor, lets
 * callers enable it and pick a value with set, and recolours the list with a tooltip through
 * handleInvalid.
 */
package com.ibm.hrl.xmleditor.util.ui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CXMLDocView{
  public static final String LABEL = "";
  CChoiceListEditor m_enc;

  Color m_fg;
  Color m_wfg;
  JPanel m_panel;

  public CXMLDocView(Color fg,Color wfg,String[] encodings,String[] labels){
    m_enc = new CChoiceListEditor();
    m_enc.set(encodings,labels,"");
    m_fg = fg;
    m_wfg = wfg;

    JLabel label = new JLabel("Encoding");
    label.setFont(CSwingFactory.boldFont);

    m_panel = new JPanel(new BorderLayout(10,10));
    m_panel.add(label,BorderLayout.NORTH);
    m_panel.add(new JScrollPane(m_enc.getList()),BorderLayout.CENTER);

    m_panel.setBorder(CSwingFactory.loweredBorder);

  }

  public void set(boolean editable, String encoding){
      m_enc.getView().setEnabled(editable);
      m_enc.setValue(encoding);
  }

  public void handleInvalid(boolean bool,String text){
    String toolTipText = "";
    // true restores m_fg and clears the tooltip; false switches to m_wfg and shows text.
    if(bool){
      m_enc.getList().setForeground(m_fg);
    }else{
      m_enc.getList().setForeground(m_wfg);
      toolTipText = text;
    }
    m_enc.getList().setToolTipText(toolTipText);
  }

  public JComponent getView(){
    return m_panel;
  }
  public String getEncoding(){
    // Calls toString on the editor's current value, so that value must be non-null.
    return m_enc.getValue().toString();
  }

}
