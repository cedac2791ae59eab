package com.ibm.hrl.xmleditor.area;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
   The MessageArea interface provides methods for handling messags logically.
 */
public interface MDIMessageArea extends MessageArea {

    /**
     * The Swing component that shows the messages; setPreferredSize sizes it.
     */
    public JComponent getView();

    public void setPreferredSize(Dimension aDim);
}
