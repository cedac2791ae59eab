package com.ibm.hrl.xmleditor.util.ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * An icon showing a string, with a rotated pixel
 * buffer computed for the given rotation.
 */
 
public class CStringIcon extends ImageIcon implements Icon
{
	public static final int ROT_LEFT = 1;
	public static final int ROT_RIGHT = 2;
	
	public CStringIcon(
		Component component,
		String string,
		Font font,
		int rotation)
	{
		// Generate a textual icon using the text
		// component from the AWT image factories
		FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(font);

		int origW = fontMetrics.stringWidth(string);
		int origH = fontMetrics.getHeight();
		
		int rotW = origH;
		// The rotated buffer has the same size, origW*origH, with the width and height swapped.
		int imgPixels[] = new int[origW * origH];
		
		// Use a pixel grabber to create im pixel buffer that
		// we will play with
		Image origImg = component.createImage(origW, origH);
		Graphics origGraphics = origImg.getGraphics();
		origGraphics.setFont(font);	
		// The baseline sits at origH minus the descent, so descenders stay inside the image.
		origGraphics.drawString(string, 0,
			origH - fontMetrics.getDescent());

		// Load the pixel buffer
		PixelGrabber grabber = new PixelGrabber(origImg, 0, 0,
			origW, origH, imgPixels, 0, origW);
		try
		{
			// This blocks until the pixels are copied. After an interrupt the buffer may be
			// incomplete.
			grabber.grabPixels();
			}
		catch (InterruptedException e)
		{
			System.out.println("Grab interrupted");
			}
		
		// Rotate the pixels.
		// These transformations are relative the top Ox and Oy
		int rotPixels[] = new int[imgPixels.length];		
		// Pixel (x,y) goes to column origH-y-1 of row x in an origH-wide buffer. For example, with
		// origW=3 and origH=2, (0,0) goes to index 1. Any rotation other than ROT_RIGHT takes the
		// left branch.
		if (rotation == ROT_RIGHT)
		{
			for (int y=0; y<origH; y++)
				for (int x=0; x<origW; x++)
					rotPixels[origH-y-1 + x*rotW] =
						imgPixels[x + y*origW];
			}
		else
		{
			for (int y=0; y<origH; y++)
				for (int x=0; x<origW; x++)
					rotPixels[y + (origW-x-1)*rotW] =
						imgPixels[x + y*origW];
			}
		
		// Render the rotated pixels as the icon image
		setImage(component.createImage(
			new MemoryImageSource(rotW, origW, rotPixels, 0, rotW)));
		}

} // CStringIcon
