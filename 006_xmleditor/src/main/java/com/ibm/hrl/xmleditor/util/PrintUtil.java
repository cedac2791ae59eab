/*
 * Prints through the AWT PrintJob API: getPrintJob opens the platform print dialog, and each
 * public method draws into one Graphics per page before ending the job. printComponent paints a
 * vertical range of a component page by page, shifting and clipping the same painting onto each
 * sheet. printText draws a text stream one character at a time and wraps lines and pages by font
 * metrics. A cancelled dialog yields no job, and nothing is printed.
 */
package com.ibm.hrl.xmleditor.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class PrintUtil 
{
    /**
     * Blank border in page units on all four sides, subtracted twice from each page dimension.
     */
    private static final int MARGIN = 30;


    /**
     * Toolkit.getPrintJob needs an owner frame for its dialog, so a hidden temporary frame is made
     * when none is given and disposed right after the dialog closes.
     */
    private static PrintJob getPrintJob(Frame e, String title,
                                        Properties set) 
    {
	Frame frame = e;
	if (e == null) 
	{
	    frame = new Frame();
	}
	Toolkit tk = Toolkit.getDefaultToolkit();
	PrintJob job = tk.getPrintJob(frame, title, set);
	if (e == null) frame.dispose();
	return job;
    }
    

    public static void printComponent(Component c, Frame e, String title,
				      Properties set) 
    {
	// Prints the whole preferred height, starting at the component's top.
	printComponent(c, e, title, set, 0, c.getPreferredSize().height, 0);
    }

    public static void printComponent(Component c, Frame e, String title,
				      Properties set, int start, int end)
    {
	printComponent(c, e, title, set, start, end, 0);
    }

    /**
     * Prints the vertical range [start, end) of the given component,
     * one page-sized slice per page. If numLinesPerPiece is not zero,
     * the printable page height is rounded down to a multiple of it.
     */

    public static void printComponent(Component c, Frame e, String title,
                                      Properties set, int start, int end, 
				      int numLinesPerPiece) 
    {
	PrintJob job = getPrintJob(e, title, set);
	if (job == null) return;

	Dimension pageDim = job.getPageDimension();

	int printableWidth = pageDim.width-2*MARGIN;
	int printablePageHeight = pageDim.height-2*MARGIN;

	int codeBlockHeight = (end-start);



	// Integer division rounded up. For example, a height of 1000 on 700-pixel pages gives 2 pages,
	// and the last one prints the remaining 300.
	int pageCount;
	if (numLinesPerPiece == 0)
	{
	    pageCount = (codeBlockHeight+printablePageHeight-1)/printablePageHeight;
	} else {
	    // Example: a 700-unit printable height with pieces of 16 becomes 43*16 = 688, so page
	    // breaks fall on piece boundaries.
	    printablePageHeight = printablePageHeight/numLinesPerPiece*numLinesPerPiece;
	    pageCount = (codeBlockHeight+printablePageHeight-1)/printablePageHeight;
	}

	for (int i = 0; i < pageCount; i++) {
	    Graphics pg = job.getGraphics();
	    pg.setColor(Color.black);
	    int pageHeight = (i == pageCount - 1) ?
		codeBlockHeight-printablePageHeight*i : printablePageHeight;
	    pg.setClip(MARGIN, MARGIN, printableWidth, pageHeight);
	    // The shift moves component row start+i*printablePageHeight to the top margin, and the
	    // clip hides everything outside the current slice.
	    pg.translate(MARGIN, MARGIN-printablePageHeight*i-start);
	    c.paint(pg);
	    pg.dispose();
	}

	job.end();
	job.finalize();
    }

    /**
     * The text flows across as many pages as it needs. An I/O error stops reading, but the pages
     * drawn so far are still sent to the printer.
     */
    public static void printText(InputStream istream, Frame e, String title,
				 Properties set)
    {
	PrintJob job = getPrintJob(e, title, set);
	if (job == null) return;

	BufferedReader reader = new BufferedReader(new InputStreamReader(istream));
      
	Dimension pageDim = job.getPageDimension();
	int printableWidth = pageDim.width-2*MARGIN;
	int printablePageHeight = pageDim.height-2*MARGIN;

	// i is the horizontal offset and j the vertical offset within the printable area, both
	// measured from the margin.
	int i = 0;
	int j = 0;

	Graphics g = job.getGraphics();
	g.setColor(Color.black);

	// Metrics come from the first page's Graphics and are reused for every later page.
	FontMetrics fm = g.getFontMetrics();
	int lineHeight = fm.getHeight();
	char[] cb = new char[1];
	
	try {
	    String line;
	    while ((line = reader.readLine()) != null)
	    {
		for (int index=0; index<line.length(); index++)
		{
		    char ch = line.charAt(index);
		    if (i+fm.charWidth(ch) > printableWidth)
		    {
			i = 0;
			j += lineHeight;
		    }
		    
		    // The page check happens only before a character is drawn, so trailing blank lines
		    // move j forward without opening an empty page.
		    if (j+lineHeight > printablePageHeight) 
		    {
			g.dispose();
			g = job.getGraphics();		    
			g.setColor(Color.black);
			j = 0;
		    }

		    cb[0] = ch;
		    g.drawChars(cb, 0, 1, MARGIN+i, MARGIN+j);
		    i += fm.charWidth(ch);
		}
		i = 0;
		j += lineHeight;
	    }
	} catch (IOException ioe)
	{
	    System.out.println(ioe);
	}

	job.end();
	job.finalize();
    }
}
