package com.ibm.hrl.xmleditor.config;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Hashtable;

import javax.swing.JFrame;

/**
 * Look of an MDI editor: screen size, icon property keys and
 * dimensions of the editor parts.
 */

public interface MDIEditorLook {
	/**
	 * Read once when the interface is initialized, so later resolution changes are not seen. In a
	 * headless environment Toolkit.getScreenSize throws HeadlessException.
	 */
	public static Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

	/**
	 * Interface fields are implicitly public static final, so these keys are constants even
	 * without the modifier.
	 */
	public static int SCREEN_WIDTH = screenSize.width;
	public static int SCREEN_HEIGTH = screenSize.height;

	/**
	 * Icon and color properties are told apart by these prefixes when the properties are prepared.
	 */
	public static String ICON_PROP_PREFIX = "icon.";
	public static String COLOR_PROP_PREFIX = "color.";

	//Notice that all icon properties start with ICON_PROP_PREFIX so that
	//they will be filtered using 
	//ICON_PROP_PREFIX when prepairing the properties
	//-- Icons that don't belong to menu actions or buttons --
	public static String ICON_LOGO = ICON_PROP_PREFIX + "logo"; //should start with ICON_PROP_PREFIX

	//-- Icons for navigation within the document tree --
	public static String ICON_HOME = ICON_PROP_PREFIX + "home"; //should start with ICON_PROP_PREFIX
	public static String ICON_BACK = ICON_PROP_PREFIX + "back"; //should start with ICON_PROP_PREFIX
	public static String ICON_FORW = ICON_PROP_PREFIX + "forw"; //should start with ICON_PROP_PREFIX

	public static String ICON_FRAME = ICON_PROP_PREFIX + "frame"; //should start with ICON_PROP_PREFIX

	//-- Icons for the Add Remove and Delete Buttons --

	public static String ICON_ADD = ICON_PROP_PREFIX + "add"; //should start with ICON_PROP_PREFIX
	public static String ICON_REMOVE = ICON_PROP_PREFIX + "remove"; //should start with ICON_PROP_PREFIX
	public static String ICON_FIND = ICON_PROP_PREFIX + "find"; //should start with ICON_PROP_PREFIX
	public static String ICON_DELETE = ICON_PROP_PREFIX + "delete"; //should start with ICON_PROP_PREFIX



	//-- Icons for the document Editing --
	public static String ICON_CUT = ICON_PROP_PREFIX + "cut"; //should start with ICON_PROP_PREFIX
	public static String ICON_COPY = ICON_PROP_PREFIX + "copy"; //should start with ICON_PROP_PREFIX
	public static String ICON_PASTE = ICON_PROP_PREFIX + "paste"; //should start with ICON_PROP_PREFIX
	public static String ICON_UNDO = ICON_PROP_PREFIX + "undo"; //should start with ICON_PROP_PREFIX
	public static String ICON_REDO = ICON_PROP_PREFIX + "redo"; //should start with ICON_PROP_PREFIX

	/**
	 * Built from the prefix like the others, so they are filtered the same way.
	 */
	public static String ICON_CLOSE = ICON_PROP_PREFIX + "close";
	public static String ICON_EXIT = ICON_PROP_PREFIX + "exit";
	//-- Icons for opening a document -- 
	public static String ICON_NEW = ICON_PROP_PREFIX + "new"; //should start with ICON_PROP_PREFIX
	public static String ICON_OPEN = ICON_PROP_PREFIX + "open"; //should start with ICON_PROP_PREFIX
	public static String ICON_OPEN_URL = ICON_PROP_PREFIX + "openurl"; //should start with ICON_PROP_PREFIX

	//-- Icons for saving a document --
	public static String ICON_SAVE = ICON_PROP_PREFIX + "save"; //should start with ICON_PROP_PREFIX
	/**
	 * Each key is the prefix plus a lowercase word with no separator, e.g. ICON_SAVE_AS is
	 * "icon.saveas".
	 */
	public static String ICON_SAVE_AS = ICON_PROP_PREFIX + "saveas"; //should start with ICON_PROP_PREFIX
	public static String ICON_SAVE_ALL = ICON_PROP_PREFIX + "saveall"; //should start with ICON_PROP_PREFIX

	public static String ICON_IMPORT = ICON_PROP_PREFIX + "import"; //should start with ICON_PROP_PREFIX

	/**
	 * Keys for the encoding and doctype actions.
	 */
	public static String ICON_ENCODING = ICON_PROP_PREFIX + "encoding";
	public static String ICON_DOCTYPE = ICON_PROP_PREFIX + "doctype";
	//-- Icons for viewing the source of a document --
	public static String ICON_VIEW_SRC = ICON_PROP_PREFIX + "viewsrc";
	//-- Icons for printing a document --
	public static String ICON_PRINT_SRC = ICON_PROP_PREFIX + "printsrc";
	public static String ICON_PRINT_TREE = ICON_PROP_PREFIX + "printtree";

	//validate document
	public static String ICON_VALIDATE = ICON_PROP_PREFIX + "validate";

	//----Help About Icons----------------------------------------------
	public static String ICON_ABOUT = ICON_PROP_PREFIX + "about";
	public static String ICON_HELP_TOPICS = ICON_PROP_PREFIX + "helptopics";

	/**
	 * Sizes of the editor parts, kept as mutable Dimension values through these accessors.
	 */
	public Dimension getEditorDim();
	public void setEditorDim(Dimension dim);
	
	public Dimension getTabbedPaletteDim();

	
	public void setTabbedPaletteDim(Dimension dim);
	
	public Dimension getDocumentDim();

	
	public void setDocumentDim(Dimension dim);
	
	public Dimension getMsgAreaDim();

	
	public void setMsgAreaDim(Dimension dim);
	
	
	public Hashtable getProperties();
	

	public JFrame getFrame();
	public void setFrame(JFrame frame);
}
