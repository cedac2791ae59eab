/*
 * Shows a centred splash frame with an icon, a status label and a progress bar that counts from 0
 * up to `maxProgress`. Callers advance it one step at a time with `progress`, change the status
 * text with `inform`, and close it with `done` or by stepping past the maximum. Closing the frame
 * from its window decoration exits the whole JVM.
 */
package com.ibm.hrl.xmleditor.util.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 *Progress Handler.
 *Used in xeena to show the progress of the loading to the
 *user
 */
public class CProgressHandler {

  public static int INITIAL_WIDTH = 400;
  public static int INITIAL_HEIGHT = 250;

  private JFrame m_frame;
  private JPanel m_progressBarPanel;

  private int m_currentProgressValue;

  private JLabel m_progressLabel;
  private JProgressBar m_progressBar;
  private int m_max;


  /**
   * Builds and shows the frame immediately, so construction alone puts the splash on screen.
   */
  public CProgressHandler(String startTitle, Icon splashIcon, int maxProgress)
  {
    m_max = maxProgress;
    m_currentProgressValue = 0;

    WindowAdapter windowAdapter = new WindowAdapter() {
        public void windowClosing(WindowEvent we) {
          System.exit(0);
        }
    };

    m_frame = new JFrame(startTitle);
    m_frame.addWindowListener(windowAdapter);
	m_frame.getAccessibleContext().setAccessibleDescription(startTitle);

    // Makes this frame the default parent for `JOptionPane` dialogs shown without an explicit
    // parent.
    JOptionPane.setRootFrame(m_frame);

    JPanel panel = new JPanel() {
      public Insets getInsets() {
        return new Insets(20, 10, 0, 10);
      }
    };
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    m_frame.getContentPane().add(panel, BorderLayout.CENTER);
    JLabel icon = new JLabel(splashIcon);
    m_frame.getContentPane().add(icon, BorderLayout.NORTH);
        
    Dimension labelDim = new Dimension(400, 20);

    m_progressLabel = new JLabel("Loading, please wait...");
	m_progressLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
    m_progressLabel.setMaximumSize(labelDim);
    m_progressLabel.setPreferredSize(labelDim);
    panel.add(m_progressLabel); 
    
        
    panel.add(Box.createRigidArea(new Dimension(1,20)));
    
    m_progressBar = new JProgressBar();
    m_progressLabel.setLabelFor(m_progressBar);
	m_progressBar.setAlignmentX(Component.CENTER_ALIGNMENT);
	m_progressBar.setMinimum(0);
	m_progressBar.setMaximum(maxProgress);
	m_progressBar.setValue(0);
	m_progressBar.getAccessibleContext().setAccessibleName(startTitle + " loading progress");
    panel.add(m_progressBar);

    m_frame.setSize(INITIAL_WIDTH, INITIAL_HEIGHT);

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the window using the fixed initial size, e.g. a 1280x800 screen places it at (440,
    // 275).
    m_frame.setLocation(screenSize.width/2 - INITIAL_WIDTH/2,
                        screenSize.height/2 - INITIAL_HEIGHT/2);
    m_frame.show();
	// The wait cursor is set after showing and is never reset here; disposing the frame removes
	// it.
	m_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  }


  /**
   * Counts one step per call. With `m_max` 3, the first three calls set the bar to 1, 2 and 3. The
   * fourth call makes the counter 4, which equals `m_max + 1`, so the frame is disposed. Any later
   * call returns at the guard because 4 > 3.
   */
  public void progress()
  {
    if(m_currentProgressValue > m_max){
      return ;
    }
      // final element -> the end 
    if(++m_currentProgressValue == m_max + 1){
              m_frame.dispose();
    }
    m_progressBar.setValue(m_currentProgressValue);
  }

  public void inform(String status)
  {
    m_progressLabel.setText(status);
  }
  public void done()
  {
    // Fills the bar to its maximum before closing, whatever number of steps was reported.
    m_progressBar.setValue(m_max);
    m_frame.dispose();
  }
}
