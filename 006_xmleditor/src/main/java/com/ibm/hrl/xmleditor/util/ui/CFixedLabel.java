/*
 * Label capped at its preferred size and left-aligned within box layouts.
 */
package com.ibm.hrl.xmleditor.util.ui;

import java.awt.Dimension;

import javax.swing.JLabel;

public class CFixedLabel extends JLabel{
  public Dimension getMaximumSize(){
    return getPreferredSize();
  }
  public float getAlignmentX() { return 0.0f; }
}
