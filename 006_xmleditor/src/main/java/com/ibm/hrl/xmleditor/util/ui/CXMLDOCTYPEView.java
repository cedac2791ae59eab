/*
 * Builds a Swing form for an XML document type declaration, with system id and public id text
 * fields and an editable name combo box seeded from the supplied names. Callers load it with set,
 * read it through the getters, and call handleInvalid to recolour the system id field and attach a
 * message tooltip.
 */
package com.ibm.hrl.xmleditor.util.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CXMLDOCTYPEView{
  public static final String LABEL = "Document Type";
  public static final String TITLE = "";

  JPanel m_panel;
  JComboBox m_name;
  JTextField m_systemId;
  JTextField m_publicId;
  Color m_fg;
  /**
   * Colour applied to the system id field when handleInvalid reports a problem; m_fg restores the
   * normal look.
   */
  Color m_wfg;
  String[] m_names;
  public CXMLDOCTYPEView(Color fg,Color wfg,String[] names){
    m_fg = fg;
    m_wfg = wfg;
    m_names = names;
    init();
  }
  private void init(){
    m_panel = new JPanel();
    m_panel.setLayout(new BorderLayout(2,2));

    JPanel pidsPanel = new JPanel();
    pidsPanel.setLayout(new BorderLayout(5,5));
    JLabel label = new JLabel("System id ");
    m_systemId = new JTextField(10);
    pidsPanel.add(label, BorderLayout.NORTH);
    pidsPanel.add(m_systemId, BorderLayout.CENTER);

    JPanel publicPanel = new JPanel();
    publicPanel.setLayout(new BoxLayout(publicPanel,BoxLayout.Y_AXIS));
    label = new JLabel("Public id ");
    m_publicId = new JTextField(10);

    publicPanel.add(label);
    publicPanel.add(m_publicId);

    JPanel namePanel = new JPanel();
    namePanel.setLayout(new BoxLayout(namePanel,BoxLayout.X_AXIS));
    label = new JLabel("Name ");
    m_name = new JComboBox(m_names);
    m_name.setEditable(true);

    namePanel.add(label);
    namePanel.add(m_name);


    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
    panel.add(new JLabel(" "));
    panel.add(pidsPanel);
    panel.add(publicPanel);


    m_panel.add(panel,BorderLayout.CENTER);

    m_panel.setBorder(CSwingFactory.etchedBorder5);



    // The text fields and panel built from here replace those assigned above, so getView, the
    // getters and set all work on these components, and namePanel becomes the bottom row.
    JLabel label1 = new JLabel("System Id");
    label1.setFont(CSwingFactory.boldFont);
    m_systemId = new JTextField(10);
    JPanel systemPanel = new JPanel(new BorderLayout(10,10));
    systemPanel.add(label1,BorderLayout.NORTH);
    systemPanel.add(m_systemId,BorderLayout.CENTER);

    JLabel label2 = new JLabel("Public Id");
    label2.setFont(CSwingFactory.boldFont);
    m_publicId = new JTextField(10);
    JPanel publicPanel1 = new JPanel(new BorderLayout(10,10));
    publicPanel1.add(label2,BorderLayout.NORTH);
    publicPanel1.add(m_publicId,BorderLayout.CENTER);

    JPanel idsPanel = new JPanel(new BorderLayout(5,5));
    idsPanel.add(systemPanel,BorderLayout.NORTH);
    idsPanel.add(publicPanel1,BorderLayout.SOUTH);
    m_panel = new JPanel(new BorderLayout(1,1));
    m_panel.add(idsPanel,BorderLayout.NORTH);
    m_panel.add(namePanel,BorderLayout.SOUTH);

    m_panel.setBorder(CSwingFactory.loweredBorder);
    m_panel.setForeground(m_fg);
  }

  public Component getView(){
    return m_panel;
  }
  public String getSystemId(){
    return m_systemId.getText();
  }
  public String getPublicId(){
    String str = m_publicId.getText();
    // Blank or whitespace-only text yields null, so "  " gives null, while " a " is returned
    // untrimmed.
    if(str.trim().length() == 0){
      return null;
    }
    return str;
  }
  public String getName(){
    // The combo box is editable, so this returns typed text as well as a listed name.
    return m_name.getSelectedItem().toString();
  }

  /**
   * Parameter order is public id, system id, name; because the combo box is editable, a name
   * missing from the list is still shown as the selection.
   */
  public void set(String pid,String sid, String name){
    m_systemId.setText(sid);
    m_publicId.setText(pid);
    m_name.setSelectedItem(name);
  }
  private void setPublic(String pid,String sid){
    m_publicId.setText(pid);
    m_systemId.setText(sid);
   }
   private void setSystem(String sid){
     m_systemId.setText(sid);
   }
   public void handleInvalid(boolean bool,String text){
    String toolTipText = "";
    // true means valid, giving the normal colour and an empty tooltip; false uses the warning
    // colour and shows text as the tooltip.
    if(bool){
      m_systemId.setForeground(m_fg);
    }else{
      m_systemId.setForeground(m_wfg);
      toolTipText = text;
    }
    m_systemId.setToolTipText(toolTipText);
  }


}
