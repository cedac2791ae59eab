package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.action.ActionGroup;
import com.ibm.hrl.xmleditor.action.UIActionInterface;
import com.ibm.hrl.xmleditor.util.CUtil;
import com.ibm.hrl.xmleditor.util.io.CIO;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.io.File;
import java.net.URL;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolTip;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

/**
 * A utility class with handy factory methods.
 * All methods are static.
 */
public class CSwingFactory 
{
	
	/**
	 * Handy padding configs for Boxes.
	 */
	public static final Dimension hpad5 = new Dimension(5, 1);
	/**
	 * The cross-axis size is 1, so a rigid area adds space along one axis only.
	 */
	public static final Dimension hpad10 = new Dimension(10, 1);
	public static final Dimension hpad20 = new Dimension(20, 1);
	public static final Dimension hpad25 = new Dimension(25, 1);
	public static final Dimension hpad30 = new Dimension(30, 1);
	public static final Dimension hpad40 = new Dimension(40, 1);
	public static final Dimension hpad80 = new Dimension(80, 1);
	 
	public static final Dimension vpad5 = new Dimension(1, 5);
	public static final Dimension vpad10 = new Dimension(1, 10);
	public static final Dimension vpad20 = new Dimension(1, 20);
	public static final Dimension vpad25 = new Dimension(1, 25);
	public static final Dimension vpad30 = new Dimension(1, 30);
	public static final Dimension vpad40 = new Dimension(1, 40);
	public static final Dimension vpad80 = new Dimension(1, 80);

	/**
	 * Handy frequently used fonts.
	 */
	public static final Font labelFont = new JLabel().getFont();

	public static final String defFontName = labelFont.getName();
	public static final int defFontStyle = labelFont.getStyle();
	public static final int defFontSize = labelFont.getSize();

	public static final Font defaultFont = new Font(defFontName, Font.PLAIN, defFontSize-0);
	/**
	 * With a label size of 12: small is 11, big and reallyBig are 18, reallyBigBold is 24.
	 */
	public static final Font smallFont = new Font(defFontName, Font.PLAIN, defFontSize-1);
	public static final Font boldFont = new Font(defFontName, Font.BOLD, defFontSize-0);
	public static final Font italicFont = new Font(defFontName, Font.ITALIC, defFontSize-0);
	public static final Font bigFont = new Font(defFontName, Font.PLAIN, defFontSize+6);
	public static final Font bigBoldFont = new Font(defFontName, Font.BOLD, defFontSize+6);
	public static final Font reallyBigFont = new Font(defFontName, Font.PLAIN, defFontSize+6);
	public static final Font reallyBigBoldFont = new Font(defFontName, Font.BOLD, defFontSize*2);
	
	/** 
	 * Common Border Sizes have been predefined.
	 */ 
	public static final Border emptyBorder0 = new EmptyBorder(0,0,0,0);
	public static final Border emptyBorder1 = new EmptyBorder(1,1,1,1);
	public static final Border emptyBorder2 = new EmptyBorder(2,2,2,2);
	public static final Border emptyBorder5 = new EmptyBorder(5,5,5,5);
	public static final Border emptyBorder10 = new EmptyBorder(10,10,10,10);
	public static final Border emptyBorder15 = new EmptyBorder(15,15,15,15);
	public static final Border emptyBorder20 = new EmptyBorder(20,20,20,20);

	/**
	 * CompoundBorder takes the outer border first: the line is outside and the 10 pixel padding
	 * inside.
	 */
	public static final Border frameBorder10 = 
		new CompoundBorder(
			LineBorder.createBlackLineBorder(),
			emptyBorder10);

	public static final Border etchedBorder = new EtchedBorder();

	public static final Border etchedBorder5 = 
		new CompoundBorder(
			new EtchedBorder(),
			emptyBorder5);

	public static final Border etchedBorder10 = 
		new CompoundBorder(
			new EtchedBorder(),
			emptyBorder10);

	public static final Border raisedBorder = new BevelBorder(BevelBorder.RAISED,
                Color.white, Color.black);

	/**
	 * Here the 20 pixel margin lies outside the bevel.
	 */
	public static final Border raisedBorder20 = 
		new CompoundBorder(
			emptyBorder20,
			raisedBorder);

	public static final Border lightLoweredBorder = new BevelBorder(BevelBorder.LOWERED,
                Color.white, Color.gray);

	public static final Border loweredBorder = new SoftBevelBorder(BevelBorder.LOWERED);

	/** 
	 * 2D shaded line borders.
	 */ 
	public static final Border softLoweredBorder = new SoftBevelBorder(BevelBorder.RAISED,
         Color.black, Color.gray, Color.white, Color.gray);

	public static final Border softRaisedBorder = 
		new SoftBevelBorder(BevelBorder.RAISED,
			Color.white, Color.lightGray, Color.black, Color.lightGray);

	public static final Border loweredBorder10 = 
		new CompoundBorder(
			loweredBorder,
			emptyBorder10);	

	/**
	 * Build a titled border from a string title
	 * with the given inset.
	 */
	static public Border titledBorder(
		String   titleString,
		int inset)
	{
		// The title frame is outside; the inset pads between it and the content.
		return new CompoundBorder(
			new TitledBorder(titleString),
			new EmptyBorder(inset,inset,inset,inset));
		}

	/**
	 * Build a titled border with the default inset.
	 */
	public static Border titledBorder10(String str)
	{
		return new CompoundBorder(
			new TitledBorder(str),
			emptyBorder10);
		}

	public static Border titledBorder20(String str)
	{
		return new CompoundBorder(
			new TitledBorder(str),
			emptyBorder20);
		}


	/**
	  * Tool tip used as the source of panel colors.
	  */
	static JToolTip jt = new JToolTip();

	/* Set while a modal dialog is shown, so that
	 * dialogs don't open over other dialogs.
	 */
	static boolean oneModalDialogShown;
	

	 /**
	  * Create an empty box with the colors & a softraised border.
	  */
	static public JPanel createVerticalPanel(boolean f)
	{
		JPanel result = new JPanel();
		
		result.setLayout(new BoxLayout(result, BoxLayout.Y_AXIS));
		if (f)
		{
			// Provide configuration hook
			result.setBorder(new CompoundBorder(softRaisedBorder, emptyBorder10));
			// Framed panels copy the shared tooltip's colors, so they match tooltips in the
			// current look and feel.
			result.setBackground(jt.getBackground());
			result.setForeground(jt.getForeground());

			}
		return result;
		}

	 /**
	  * Create an empty box with the 2D beveleled isBorder.
	  */
	static public JPanel createHorizontalPanel(boolean f)
	{
		JPanel result = new JPanel();
		
		result.setLayout(new BoxLayout(result, BoxLayout.X_AXIS));
		if (f)
			result.setBorder(loweredBorder);
		return result;
		}	

	/**
	 * Create a vertical button box and add a group of
	 * buttons.
	 */
	static public JPanel createVerticalButtonPanel(
		ActionGroup buttonGroup,
		boolean isLayedOut)
	{
		// Recall the button text and action
		UIActionInterface action[] = buttonGroup.get();
		JPanel buttonPane = createVerticalPanel(false);

		// Now add the buttons based on their actions
		CFixedButton buttons[] = createFixedButtons(action);

		int len = action.length;
		for (int i=0; i<len; i++)
		{
			buttonPane.add(buttons[i]);
			// A 5 pixel gap follows every button, including the last.
			buttonPane.add(Box.createRigidArea(vpad5));

			buttons[i].setMargin(new Insets(0,0,0,0));
			}

		return buttonPane;
		}

	/**
	 * Create a horizontal button 
	 */
	static public JPanel createHorizontalButtonPanel(
		ActionGroup buttonGroup,
		boolean isLayedOut)
	{
		// Recall the button text and action
		UIActionInterface action[] = buttonGroup.get();
		JPanel buttonPane = createHorizontalPanel(false);

		CFixedButton buttons[] = createFixedButtons(action);
		
		int len = action.length;
		for (int i=0; i<len; i++)
		{
			buttonPane.add(buttons[i]);
			
			// Set an alternate tooltip
			buttons[i].setToolTipText(
				action[i].getToolTip());

			// Zero margins are applied only when isLayedOut is false.
			if (isLayedOut == false)
				buttons[i].setMargin(new Insets(0,0,0,0));
			buttonPane.add(Box.createRigidArea(hpad5));
			}

		return buttonPane;
		}
		
	/**
	 * Create a horizontal button 
	 * from an array of actions.
	 */
	static public JPanel createHorizontalButtonPanel(
		Action action[],
		boolean isLayedOut)
	{
		JPanel buttonPane = createHorizontalPanel(false);

		CFixedButton buttons[] = createFixedButtons(action);
		
		int len = action.length;
		for (int i=0; i<len; i++)
		{
			buttonPane.add(buttons[i]);
			
			if (isLayedOut == false)
				buttons[i].setMargin(new Insets(0,0,0,0));
			buttonPane.add(Box.createRigidArea(hpad5));
			}

		return buttonPane;
		}

	/**
	 * Keep the click area from adjusting to the icon size.
	 * Add the icon (=action) and then enforce the
	 * preferred height and width so the buttons remain
	 * constant.
	 */
	static public CFixedButton[] createFixedButtons(UIActionInterface actions[])
	{
		// Create the buttons
		int len = actions.length;
		CFixedButton fixedButtons[] = new CFixedButton[len];
		int width = 0;
		for (int i=0; i<len; i++)
		{
			fixedButtons[i] = new CFixedButton();
			fixedButtons[i].add(actions[i]);
				
			// Set an alternate tooltip
			fixedButtons[i].setToolTipText(
				actions[i].getToolTip());

			// First pass finds the widest preferred width. For example, widths 60 and 80 both
			// become 80. Heights stay per button.
			width = Math.max(width, fixedButtons[i].getPreferredSize().width);
			}	

		// Give all buttons the widest preferred width
		for (int i=0; i<len; i++)
		{
			Dimension d = fixedButtons[i].getPreferredSize();
			d.setSize(width, d.height);
			// A fixed preferred size keeps buttons from resizing when their icon or text changes.
			fixedButtons[i].setPreferredSize(d); 
			}
		
		return fixedButtons;
		}



	/**
	 * Keep the click area from adjusting to the icon size.
	 * Add the icon (=action) and then enforce the
	 * preferred height and width so the buttons remain
	 * constant.
	 */
	static public CFixedButton[] createFixedButtons(Action actions[])
	{
		// Create the buttons
		int len = actions.length;
		CFixedButton fixedButtons[] = new CFixedButton[len];
		int width = 0;
		for (int i=0; i<len; i++)
		{
			fixedButtons[i] = new CFixedButton();
			fixedButtons[i].add(actions[i]);
			width = Math.max(width, fixedButtons[i].getPreferredSize().width);
			}	

		// Give all buttons the widest preferred width
		for (int i=0; i<len; i++)
		{
			Dimension d = fixedButtons[i].getPreferredSize();
			d.setSize(width, d.height);
			fixedButtons[i].setPreferredSize(d); 
			}
		
		return fixedButtons;
		}

	static private boolean dialogPrologue()
	{
		// While another guarded dialog is open, the caller's dialog is not shown at all.
		if (oneModalDialogShown == true)
			return false;

		oneModalDialogShown = true;
		return true;
		}

	static private void dialogEpilogue() { oneModalDialogShown = false; }

	/**
	 * At this time quick call to showMessageDialog
	 * only use push buttons and a label.
	 */
	public static void showMessageDialog(
		java.awt.Component parentComponent,
		java.lang.Object message,
		java.lang.String title,
		int messageType)
	{
		if (dialogPrologue() == false) return;
		
		JOptionPane.showMessageDialog(
			parentComponent, message, title, messageType);

		// The flag is cleared only after the modal call returns.
		dialogEpilogue();
		}

	/**
	 * At this time quick call to showConfirmDialog
	 * only use push buttons and a label.
	 */
	public static int showConfirmDialog(
		java.awt.Component parentComponent,
		java.lang.Object message,
		java.lang.String title,
		int optionType,
		int messageType)
	{
		// -1 equals JOptionPane.CLOSED_OPTION, so a suppressed dialog looks to callers as if it
		// was closed.
		if (dialogPrologue() == false) return -1;
		
		int val = JOptionPane.showConfirmDialog(
			parentComponent, message, title, optionType, messageType);

		dialogEpilogue();
		
		return val;
		}

	/**
	 * At this time quick call to showOptionDialog
	 * only use push buttons and a label.
	 */
	public static int showOptionDialog(
		java.awt.Component parentComponent,
		java.lang.Object message,
		java.lang.String title,
		int optionType,
		int messageType,
		Icon icon,
		Object[] options,
		Object intialValue)
	{
		if (dialogPrologue() == false) return -1;
		
		int val = JOptionPane.showOptionDialog(
			parentComponent, message, title, optionType,
			messageType, icon, options, intialValue);
		
		dialogEpilogue();
		
		return val;
		}


	/**
	 * Show an option dialog without the single dialog guard.
	 */
	public static int showDialogOptionDialog(
		java.awt.Component parentComponent,
		java.lang.Object message,
		java.lang.String title,
		int optionType,
		int messageType,
		Icon icon,
		Object[] options,
		Object intialValue)
	{
		// This ignores and does not set the guard flag. It can open while a guarded dialog is
		// showing.
		int val = JOptionPane.showOptionDialog(
			parentComponent, message, title, optionType,
			messageType, icon, options, intialValue);
			
		return val;
		}

	/**
	 * Get the enclosing JInternalFrame, or else the
	 * enclosing JFrame, of this component.
	 */ 
	static public Component getFrameForComponent(Component comp)
	{
		// Look for the JInternalFrame first
		JInternalFrame internalFrame = getJInternalFrameForComponent(comp);
		
		// The nearest JInternalFrame wins over any enclosing JFrame. The result is null when
		// neither exists.
		if (internalFrame != null)
			return internalFrame;

		// There is no enclosing JInternalFrame
		return getJFrameForComponent(comp);
		}


	/**
	 * Get the JInternalFrame 
	 */ 
	static public JInternalFrame getJInternalFrameForComponent(Component comp)
	{
		// The walk up the parent chain ends at a null parent.
		if (comp == null)
			return null;

		if (comp instanceof JInternalFrame)
			return (JInternalFrame)comp;
		else
			return getJInternalFrameForComponent(comp.getParent());
		}

	/**
	 * Get the JFrame
	 */ 
	static public JFrame getJFrameForComponent(Component comp)
	{
		// Return the first JFrame in the hierarchy
		if (comp == null)
			return null;

		if (comp instanceof JFrame)
			return (JFrame)comp;
		else
			return getJFrameForComponent(comp.getParent());
		}


	// ----------------------------------------------------------
	// Handy factories for getting resources
	// ----------------------------------------------------------
	
	static public Icon makeIcon(
		Class target,
		String uri)		
	{
		// The path is converted to URI form before loading through the class. A null buffer gives
		// a null icon.
		uri = CIO.pathToUri(uri);
		byte[] buf =
			CUtil.makeBufferFromFile(target,
				uri);

		if (buf == null)
			return null;			
				
		return new ImageIcon(buf);
		}

	static public Icon makeIcon(
		Class target,
		String dir,
		String uri)
	{
			// dir and uri are joined with '/' before conversion.
			uri = CIO.pathToUri(dir + "/" + uri);
			byte[] buf =
				CUtil.makeBufferFromFile(target,
					uri);

			if (buf == null)
				return null;
			
		return new ImageIcon(buf);
		}

	static public Icon makeIcon(String uri)
	{ 
		byte[] buf;
		
		try {
			// Any failure building or reading the URL gives null.
			String url = CIO.toURL(uri);

			// Read the contents of the URL
			buf = CUtil.makeBufferFromURL(url);

		} catch (Exception e) { return null; }
			
		if (buf == null)
			return null;
		else
			return new ImageIcon(buf);
		}

	// Build an icon from a file in a directory.
	static public Icon makeIcon(
		File directory,
		String filename)
	{
		try
		{
			// getCanonicalPath can throw IOException. The catch prints the error and returns null.
			filename = directory.getCanonicalPath()
				+ "/" + filename;

			filename = CIO.pathToUri(filename);
			File file = new File(filename);
			// The existence check uses the URI-form string as a file name. If it is absent, null
			// is returned.
			if (file.exists() == true)
				return new ImageIcon(filename);

			return null;	
		}
		catch (Exception e)
		{
			System.out.println("Unable to make Icon "+e);
			return null;
			}	
		}

	// Build an icon from a file name.
	static public Icon makeIcon(
		File directory,
		File file)
	{ return makeIcon(directory, file.getPath()); }

	/**
	 * Build an icon from a file name
	 */ 
	static public Icon makeIcon(
		File file)
	{
		try
		{
			// Use the actual path, not the URI form
			if (file.exists() == true)
				return new ImageIcon(file.getCanonicalPath());

			return null;
		}
		catch (Exception e)
		{
			System.out.println("Unable to make Icon "+e);
			return null;
			}	
		}

}
