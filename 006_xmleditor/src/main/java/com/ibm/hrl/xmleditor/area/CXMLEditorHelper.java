/*
 * Builds the editor's two non-modal help windows once, during construction. The first is an About
 * dialog with the logo and fixed text lines. The second is a Help Topics dialog holding an HTML
 * panel opened on the configured help file. about and helpTopics show their dialog only when it is
 * not already on screen, and helpTopics restarts the HTML panel first. The config supplies the
 * title, help file path, parent frame and icons.
 */
package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.action.CEmptyActionGroup;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.util.io.CIO;
import com.ibm.hrl.xmleditor.util.ui.CDialog;
import com.ibm.hrl.xmleditor.util.ui.CHtmlPanel;
import com.ibm.hrl.xmleditor.util.ui.CSwingFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class CXMLEditorHelper implements HelpArea
{

  CHtmlPanel m_helpTopicsPanel;
  CDialog    m_helpTopicsDlg;
  Component  m_parent;
  JPanel     m_HTPanel;

  JPanel m_aboutPanel;
  JPanel m_textPanel;
  CDialog    m_aboutDialog;
  /**
   * The help file URL, made of the file-URL prefix followed by the file's canonical path.
   */
  String     m_url;

  /**
   * Throws IOException when the help file's canonical path cannot be resolved.
   */
  public CXMLEditorHelper(XMLEditorConfig config) throws IOException
  {
    super();

    String title = config.getTitle();
    File htFile = new File(config.getHelpFile());
    JFrame topParent = config.getFrame();
    m_parent = topParent;
    Icon icon = config.getIcon("icon.logo");

    CEmptyActionGroup ag;
    ////////////////////////////////////////////////////////////////////////
    // Create the About dialog
    ag = new CEmptyActionGroup();
    // The logo goes at the top, with the text lines stacked below it.
    Component logo = new JLabel(icon);
    JComponent enjoy = new JLabel(
            "Please send your feedback to feedback@vendor.example");
    JComponent alpha = new JLabel(
            "and check our web site on Example Works ");
    JComponent alphaurl = new JLabel(
            "http://www.vendor.example/tech/editor");
    JComponent bby = new JLabel(
            "Brought to you by the Example Research Lab");
    JLabel vrsn = new JLabel("Version 1.2EA1");
    JComponent copyright = new JLabel(
            "(C) Example Corporation. All Rights Reserved.");

    bby.setFont(CSwingFactory.boldFont);
    enjoy.setFont(CSwingFactory.boldFont);
    alpha.setFont(CSwingFactory.boldFont);
    alphaurl.setFont(CSwingFactory.boldFont);
    copyright.setFont(CSwingFactory.smallFont);

    // Each label sits in its own centered FlowLayout panel, so every line is centered inside the
    // vertical panel.
    m_textPanel = CSwingFactory.createVerticalPanel(false);

    JPanel pnl1 = new JPanel(new FlowLayout(FlowLayout.CENTER));
    pnl1.add(bby);

    m_textPanel.add(pnl1);

    JPanel pnl2 = new JPanel(new FlowLayout(FlowLayout.CENTER));
    pnl2.add(enjoy);

    JPanel pnl3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
    pnl3.add(alpha);

    JPanel pnl4 = new JPanel(new FlowLayout(FlowLayout.CENTER));
    pnl4.add(alphaurl);

    m_textPanel.add(pnl2);
    m_textPanel.add(pnl3);
    m_textPanel.add(pnl4);

    m_textPanel.add(Box.createVerticalStrut(10));

    JPanel pnl5 = new JPanel(new FlowLayout(FlowLayout.CENTER));
    pnl5.add(vrsn);

    m_textPanel.add(pnl5);

    JPanel pnl6 = new JPanel(new FlowLayout(FlowLayout.CENTER));
    pnl6.add(copyright);

    m_textPanel.add(pnl6);

    m_aboutPanel = new JPanel(new BorderLayout());
    m_aboutPanel.add(logo, BorderLayout.NORTH);
    // A 20-pixel strut spaces the logo from the text block.
    m_aboutPanel.add(Box.createVerticalStrut(20), BorderLayout.CENTER);
    m_aboutPanel.add(m_textPanel, BorderLayout.SOUTH);

    m_aboutDialog = new CDialog(
            topParent,
            new StringBuffer("About ").append(title).toString(),
            m_aboutPanel,
            ag,
            ag
    );

    // The action group is bound to its dialog only after the dialog exists, because the dialog's
    // constructor takes the group.
    ag.setDialog(m_aboutDialog);

    // The About dialog has a fixed size and is non-modal, so the editor stays usable while it is
    // open.
    m_aboutDialog.setResizable(false);
    m_aboutDialog.setModal(false);
    // The dialog is outlined in the logo's foreground color, with 10 pixels of inner padding.
    m_aboutDialog.setBorder(
            new CompoundBorder(
                    new LineBorder(logo.getForeground()),
                    CSwingFactory.emptyBorder10));

    //////////////////////////////////////////////////////////////////////////
    // Create the help topics dialog.
    m_url = 
        new StringBuffer(String.valueOf(CIO.FILE_URL_PREFIX))
          .append(htFile.getCanonicalPath())
          .toString();
    // The panel opens the help file URL, and its navigation icons come from the config.
    m_helpTopicsPanel = new CHtmlPanel(m_url, topParent);
    // Deal with icons for home, back and forth buttons on html panel
    m_helpTopicsPanel.setHomeIcon(config.getIcon("icon.home"));
    m_helpTopicsPanel.setBackIcon(config.getIcon("icon.back"));
    m_helpTopicsPanel.setForwIcon(config.getIcon("icon.forw"));

    m_HTPanel = CSwingFactory.createVerticalPanel(false);
    m_HTPanel.add(m_helpTopicsPanel);
    m_HTPanel.setBorder(
            new CompoundBorder(
                    new TitledBorder("Help Topics"),
                    CSwingFactory.emptyBorder10));

    // A fresh empty action group is made because the first one is already bound to the About
    // dialog.
    ag = new CEmptyActionGroup();
    m_helpTopicsDlg = new CDialog(
            topParent,
            title,
            m_HTPanel,
            ag,
            ag
    );
    ag.setDialog(m_helpTopicsDlg);
    m_helpTopicsDlg.setModal(false);
  }

  // Implementation of interface HelpArea

  /**
   * Show the about dialog box.
   */
  public void about()
  {
    if (!m_aboutDialog.isShowing())
    {
      m_aboutDialog.show(m_parent);
    }
  }

  /**
   * Show the help topics dialog box.
   */
  public void helpTopics()
  {
    // Visibility is checked on the panel, not the dialog, before restarting it and showing the
    // dialog.
    if (!m_helpTopicsPanel.isShowing())
    {
      m_helpTopicsPanel.restart();
      m_helpTopicsDlg.show(m_parent);
    }
  }

  /**
   * Restart the help topics panel.
   */
  public void restart()
  {
    // Restarts the panel without showing the dialog, apart from helpTopics.
    m_helpTopicsPanel.restart();
  }

}
