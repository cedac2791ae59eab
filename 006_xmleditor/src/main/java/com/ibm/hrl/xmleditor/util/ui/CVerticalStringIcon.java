package com.ibm.hrl.xmleditor.util.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Display a vertical string (one that is rotated 90 or 270 degrees). Uses 
 * RGB color values.
 */
public class CVerticalStringIcon implements Icon {
	Image rotImg;
	int w, h, rotw, roth;
	Color bg = Color.lightGray, fg = Color.black;
	String s;
	Font f;
    FontMetrics fm;
	int direction; 

	public static final int ROT_LEFT = 1;
	public static final int ROT_RIGHT = 2;

	public CVerticalStringIcon(String s, Font f, int direction) {
		this.s = s;
		this.f = f;
		this.direction = direction;
        fm = Toolkit.getDefaultToolkit().getFontMetrics(f);
		w = fm.stringWidth(s);
		h = fm.getHeight();
		// When rotated 90/270 degs:
		rotw = h;
		roth = w;
	}

	/**
	 * Render the text and convert to a (rotated) image and
	 * create img producer piping data to the image.
	 */
	private void init(Component c) {
		bg = c.getBackground();
		fg = c.getForeground();
		// The text is first drawn unrotated into an image of w by h pixels in the component's
		// current colors.
		Image offImage = c.createImage(w, h);
		Graphics g = offImage.getGraphics();
		g.setColor(bg);
		g.fillRect(0, 0, w, h);
		g.setColor(fg);
		g.setFont(f);
		// The baseline sits at h minus the descent so descenders stay inside the image.
		g.drawString(s, 0, h - fm.getDescent());

		// Grab current image of the above
		int[] pix = new int[w * h];
		PixelGrabber pg = new PixelGrabber(offImage,
			0, 0, w, h, pix, 0, w);
			
		try {
			pg.grabPixels();
		} catch (InterruptedException e) { 
		        System.out.println("Grab interrupted");
		}

		// The rotated array has the same size because w * h equals rotw * roth.
		int rotpix[] = new int[pix.length];

		// Any direction other than ROT_RIGHT rotates left.
		if (direction == ROT_RIGHT) {
			// rotate 90 degs. right.
			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++) {
					// Source pixel (x, y) goes to row x, column h - y - 1. With w = 3 and h = 2,
					// pixel (0, 0) lands at index 1, the top-right corner.
					rotpix[x*rotw+h-y-1] = pix[y*w+x];
				}
		}
		else {
			// rotate 90 degs. left.
			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++) {
					// Source pixel (x, y) goes to row w - x - 1, column y. With w = 3, pixel (0,
					// 0) lands at row 2, column 0, the bottom-left corner.
					rotpix[(w-x-1)*rotw+y] = pix[y*w+x];
				}
		}
		// Make an image producer to pipe the above data to the image.
		rotImg = c.createImage(new MemoryImageSource(
			rotw, roth, pg.getColorModel(), rotpix, 0, rotw));
	}

	public int getIconHeight() {
		return roth;
	}

	public int getIconWidth() {
		return rotw;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		Color nbg = c.getBackground(), nfg = c.getForeground();
		// -todo will this get called every time a Swing obj. bg & fg change?
		if ((rotImg == null) || !nbg.equals(bg) || !nfg.equals(fg)) {
			init(c); // new rotated image
		}
		// Draw rotated image
		g.drawImage(rotImg, x, y, null);
	}

	// Test
	public static void main(String args[]) {
		JFrame frame = new JFrame();
		frame.getContentPane().setLayout(new FlowLayout());
		frame.getContentPane().add(new JButton("Jane"));
		Font f = new Font("TimesRoman", Font.BOLD, 12);
		JButton n = new JButton(new CVerticalStringIcon("Very long stringgggggg", f, CVerticalStringIcon.ROT_RIGHT));
		n.setBackground(Color.yellow);
		n.setForeground(Color.blue);
		frame.getContentPane().add(n, BorderLayout.CENTER);
		JButton n2 = new JButton(new CVerticalStringIcon("Jane", f, CVerticalStringIcon.ROT_LEFT));
		n2.setBackground(Color.orange);
		n2.setForeground(Color.cyan);
		frame.getContentPane().add(n2, BorderLayout.CENTER);
		frame.setSize(400, 400);
		frame.show();
	
	}
}
