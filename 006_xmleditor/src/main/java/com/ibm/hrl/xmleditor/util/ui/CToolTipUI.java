package com.ibm.hrl.xmleditor.util.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolTipUI;

/**
 * CToolTipUI.java CToolTipUI class to override of existing basic behavior of
 * BasicToolTipUI.java. Whenever there are multiple lines in a tooltip text (by
 * default, does not handle '\n'), each line is drawn separately.
 */

public class CToolTipUI extends BasicToolTipUI {
	/**
	 * One instance serves every tooltip; it keeps no per-component state.
	 */
	static CToolTipUI sharedInstance = new CToolTipUI();

	public CToolTipUI() {
		super();
	}

	//
	//   Class methods
	//

	public static ComponentUI createUI(JComponent c) {
		return sharedInstance;
	}

	//
	//   Public instance methods
	//

	/**
	 * Paint a tooltip on graphics object passed. If there are multiple lines,
	 * use '\n' deliminated lines.
	 * 
	 * @param g
	 *            Graphics object to paint a tooltip to.
	 * @param c
	 *            Component to paint tooltip on.
	 */
	public void paint(Graphics g, JComponent c) {
		if (g == null || c == null) {
			return;
		}
		Font font = c.getFont();
		FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
		Dimension size = c.getSize();

		// Paint the background.
		g.setColor(c.getBackground());
		g.fillRect(0, 0, size.width, size.height);

		// Set the foreground.
		g.setColor(c.getForeground());
		g.setFont(font);

		// Get tool tip text from the JToolTip
		String text = ((JToolTip) c).getTipText();

		if (text == null) {
			return;
		}

		// An estimate of how to break up the tool tip text into
		// several lines - '\n'.
		StringTokenizer st = new StringTokenizer(text, "\n");
		int yAxis = 0;
		int ascent = fontMetrics.getAscent();
		int height = fontMetrics.getHeight();

		// Iterate through each line in the tool tip and display it.
		for (int i = 0, maxCount = st.countTokens(); i < maxCount; i++) {
			// Line i has its baseline at ascent + i * (height + 1), drawn 3 pixels in and 2 down.
			// For example, with ascent 12 and height 15 the baselines are 14, 30 and 46.
			yAxis = ascent + (height + 1) * i;
			g.drawString(st.nextToken(), 3, 2 + yAxis);
		}

	}

	/**
	 * Return a dimension, which is the desired display size for a tool tip
	 * component.
	 * 
	 * @param c
	 *            Component to measure it's screen area.
	 * @return dimension containing height and width of tooltip text area. 
	 */
	public Dimension getPreferredSize(JComponent c) {
		Font font = c.getFont();
		FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
		String text = ((JToolTip) c).getTipText();

		if (text == null) {
			// With no text the tip is 6 pixels wide and one line high.
			return new Dimension(6, fontMetrics.getHeight() + 4);
		}
		int width = 0;

		StringTokenizer st = new StringTokenizer(text, "\n");
		int maxWidth = 0, maxCount = st.countTokens();
		// Iterate through each line in the tool tip and get the line
		// length.
		for (int i = 0; i < maxCount; i++) {
			width = fontMetrics.stringWidth(st.nextToken());
			maxWidth = Math.max(maxWidth, width);
		}

		// 6 pixels of width gives a 3 pixel margin on each side. Each line reserves height + 4,
		// more than the height + 1 step used by paint, e.g. 3 lines of height 15 reserve 57
		// pixels.
		return new Dimension(6 + maxWidth, maxCount * (fontMetrics.getHeight() + 4));

	}

}
