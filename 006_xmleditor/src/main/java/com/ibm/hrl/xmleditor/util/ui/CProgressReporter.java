/*
 * Builds an undecorated splash window with a content area above a titled list of stages, one line
 * per entry of `ticks`. Each line is a blank-or-tick slot plus a regular-or-bold copy of the stage
 * text, and `CardLayout` flips between the two variants. Calls from any thread go through
 * `SwingUtilities.invokeLater`: `init` queues `run` to show the window, `madeProgress` queues a
 * `ProgressUpdater` that highlights one stage, and `done` queues a `ProgressStopper` that hides
 * and disposes the window. Stage indices run from 0 to `ticks.length - 1`.
 */
package com.ibm.hrl.xmleditor.util.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Extends `Thread`, but `init` never starts it as a thread; instead it hands `this` to the event
 * queue, so `run` executes on the event dispatch thread.
 */
public class CProgressReporter extends Thread {

	JWindow m_window;

	JPanel[] m_checks;
	JPanel[] m_labels;
        /**
         * One card layout per stage for the tick slot and one for the text, indexed like `ticks`.
         */
        CardLayout[] m_checkLayouts;
        CardLayout[] m_labelLayouts;

	static final Font REGULAR_FONT = CSwingFactory.smallFont;
        static final Font BOLD_FONT = CSwingFactory.boldFont;
	static final String BOLD = "bold";
	static final String REGULAR = "regular";

	// sets the UI colors and builds the splash window with one
	// progress line per tick
        public CProgressReporter(Color bgColor, Color fgColor, Color boldColor,
               Component splashContent, Icon tickIcon,
               String title, String[] ticks) {

		// The colour defaults are installed globally before any component below is created,
		// because Swing UI delegates read these defaults when each component is built.
		UIManager.put("windowBorder", bgColor);
                UIManager.put("window", bgColor);
                UIManager.put("Panel.background", bgColor);
		UIManager.put("Label.background", bgColor);
		UIManager.put("Panel.foreground", fgColor);
		UIManager.put("Label.foreground", fgColor);
		UIManager.put("TitledBorder.titleColor", fgColor);

		JPanel splashPanel = new JPanel(new BorderLayout());
                splashPanel.add(splashContent);
		splashPanel.setBorder(CSwingFactory.emptyBorder10);

		Box splashBox = Box.createVerticalBox();
		splashBox.add(splashPanel);

		// A grid with one row per stage keeps every stage line the same height.
		JPanel progressPanel = new JPanel(new GridLayout(ticks.length, 1));
                progressPanel.setBorder(new CompoundBorder(new TitledBorder(title),
                                                           CSwingFactory.emptyBorder10));

		m_checks = new JPanel[ticks.length];
		m_checkLayouts = new CardLayout[ticks.length];
        m_labels = new JPanel[ticks.length];
        m_labelLayouts = new CardLayout[ticks.length];

        for ( int i = 0; i < ticks.length; i++ ){
			m_checkLayouts[i] = new CardLayout();
			m_checks[i] = new JPanel(m_checkLayouts[i]);
			// The `REGULAR` card of the tick slot is an empty label, so an inactive stage shows
			// only its text.
			m_checks[i].add(REGULAR, new JLabel());

            m_labelLayouts[i] = new CardLayout();
            m_labels[i] = new JPanel(m_labelLayouts[i]);

            JComponent regularLabel = new JLabel(ticks[i]);
            regularLabel.setFont(REGULAR_FONT);
            m_labels[i].add(REGULAR, regularLabel);

            JComponent tick = new JLabel(tickIcon);
            m_checks[i].add(BOLD, tick);
            // The `BOLD` text card differs from the regular one in font and in the `boldColor`
            // foreground.
            JComponent boldLabel = new JLabel(ticks[i]);

            boldLabel.setForeground(boldColor);
            boldLabel.setFont(BOLD_FONT);

            m_labels[i].add(BOLD, boldLabel);

			// Left-aligned flow with a 10-pixel gap places the tick slot just before the stage
			// text.
			JPanel boxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
			boxPanel.add(m_checks[i]);
			boxPanel.add(m_labels[i]);
			progressPanel.add(boxPanel);
		
			// first show nothing selected
			m_checkLayouts[i].show(m_checks[i], REGULAR);
                        m_labelLayouts[i].show(m_labels[i], REGULAR);
		}

		// Glue between the splash content and the stage list takes up any extra vertical space.
		splashBox.add(Box.createGlue());
		splashBox.add(progressPanel);

		JPanel panel = new JPanel(new BorderLayout());
                panel.add(splashBox, BorderLayout.CENTER);
                panel.setBorder(new CompoundBorder(new LineBorder(fgColor), CSwingFactory.emptyBorder10));

		m_window = new JWindow();
		Container c = m_window.getContentPane();
		c.setLayout(new BorderLayout());
		c.add(panel);
		
		// Packing first sets the window to its preferred size, which the centring below relies on.
		m_window.pack();
		
		Dimension windowSize = m_window.getPreferredSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		m_window.setLocation((screenSize.width  - windowSize.width) / 2,
							(screenSize.height - windowSize.height) / 2);

	}

	public void run() {
		m_window.show();
	}

	/**
	 * Safe to call off the event thread; the update is queued rather than applied directly.
	 */
	public void madeProgress(final int index) {

		ProgressUpdater progress = new ProgressUpdater(this, index);
        SwingUtilities.invokeLater(progress);
	}

	public void showProgress(int index) {

		if ( index > 0 ) {
			m_checkLayouts[index - 1].show(m_checks[index - 1], REGULAR);
                        m_labelLayouts[index - 1].show(m_labels[index - 1], REGULAR);
		}

		// show current selected
		m_checkLayouts[index].show(m_checks[index], BOLD);
                m_labelLayouts[index].show(m_labels[index], BOLD);
	}

	/**
	 * Queues `run`, so the window becomes visible on the event thread after already-pending
	 * events.
	 */
	public void init() {

		SwingUtilities.invokeLater(this);
	}

	/**
	 * Queued after any earlier `madeProgress` updates, so those are applied before the window
	 * closes.
	 */
	public void done() {

        ProgressStopper out = new ProgressStopper(this);
        SwingUtilities.invokeLater(out);
	}
	
	/**
	 * Carries the stage index to the event thread, where it calls `showProgress`.
	 */
	class ProgressUpdater implements Runnable {
		
		CProgressReporter rep;
		int stage;
		
		ProgressUpdater(CProgressReporter rep, int stage) {
			this.rep = rep;
			this.stage = stage;
		}
		
		public void run() {
			
			rep.showProgress(stage);
		}
	}

        class ProgressStopper implements Runnable {
		
                CProgressReporter rep;

		ProgressStopper(CProgressReporter rep) {
                        this.rep = rep;
		}

		public void run() {

                        // Hides the window and releases its native resources.
                        rep.m_window.setVisible(false);
                        rep.m_window.dispose();
		}
	}
}
