/*
 * Text field capped at its preferred size and left-aligned within box layouts. Its width comes
 * from the given column count.
 */
package com.ibm.hrl.xmleditor.util.ui;

import java.awt.Dimension;

import javax.swing.JTextField;

public class CFixedTextField extends JTextField {
  public CFixedTextField(String txt, int colunmNum){
    super(txt,colunmNum);
  }
  public Dimension getMaximumSize() {
    return getPreferredSize();
  }
  public float getAlignmentX() { return 0.0f; }
}
