package com.ibm.hrl.xmleditor.config;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

/**
 * Interface <code>TreeMDIEditorLook</code> is an interface for configuring
 * a TreeMDIEditor's UI look.
 * <code>TreeMDIEditorLook</code> provides methods for
 * retrieving different types of icons and colors and a method to set the
 * UI properties used in the TreeMDIEditor.
 * <code>TreeMDIEditorLook</code> also provides methods for setting different
 * UI components in a TreeMDIEditor.
 *
 */
public interface TreeMDIEditorLook extends MDIEditorLook {

    /**
     * These two values are the same strings as ALWAYS_ON_SCREEN and DIALOG in XMLEditorConfigDTD.
     * If one side is renamed, the other must be renamed too, or the two will no longer compare
     * equal.
     */
    public static final String ITEM_EDITOR_ALWAYS_ON_SCREEN = "always-on-screen";
    public static final String ITEM_EDITOR_DIALOG = "dialog";

    /**
     * Color keys follow the form color.<area>.<background|foreground>. They are plain strings,
     * while getColor takes an Object key, so only an equal String will match one of them.
     */
    public static final String COLOR_BG_PALETTE = "color.palette.background";
    public static final String COLOR_FG_PALETTE = "color.palette.foreground";
    public static final String COLOR_BG_DESKTOP = "color.desktop.background";

    /**
     * Window color keys add the window name as an extra segment, for example
     * color.window.messages.background.
     */
    public static final String COLOR_BG_MESSAGE_WINDOW = "color.window.messages.background";
    public static final String COLOR_FG_MESSAGE_WINDOW = "color.window.messages.foreground";
    public static final String COLOR_BG_BASE_WINDOW = "color.window.base.background";
    public static final String COLOR_FG_BASE_WINDOW = "color.window.base.foreground";

    /**
     * The warning color adds a "warn" segment before the side, for example
     * color.document.warn.foreground. There is no matching warn background key.
     */
    public static final String COLOR_FG_DOCUMENT = "color.document.foreground";
    public static final String COLOR_BG_DOCUMENT = "color.document.background";
    public static final String COLOR_FG_DOCUMENT_WARN = "color.document.warn.foreground";

    /**
     * Icon keys all start with "icon." and share one namespace with the icon keys in XMLEditorLook
     * and XMLEditorConfig, which extend this interface. Two constants with the same value would
     * resolve to the same icon through getIcon.
     */
    public static final String ICON_PASTE_AFTER = "icon.pasteafter";
    public static final String ICON_PASTE_BEFORE = "icon.pastebefore";
    public static final String ICON_PASTE_AS_CHILD = "icon.pasteaschild";

    /**
     * Replace and insert-instead are separate keys, so each can have its own icon. The insert keys
     * are also kept apart from the paste keys above, so an insert and a paste in the same position
     * can look different.
     */
    public static final String ICON_REPLACE = "icon.replace";
    public static final String ICON_INSERT_INSTEAD = "icon.insertinstead";
    public static final String ICON_INSERT_BEFORE = "icon.insertbefore";
    public static final String ICON_INSERT_AFTER = "icon.insertafter";
    public static final String ICON_INSERT_AS_CHILD = "icon.insertaschild";

    /**
     * @param element, element name
     * @return the icon for the element named <code>element</code>
     */
    public Icon getIconForElement(String element);

    /**
     * @param document, document name
     * @return the icon for the document name <code>document</code>
     */
    public Icon getIconForDocument(String document);

    /**
     * @param key, any key
     * @return the icon for key <code>key</code>
     */
    public Icon getIcon(Object key);

    /**
     * @param key, any key
     * @return the color for key <code>key</code>
     */
    public Color getColor(Object key);

    /**
     * Registers a <code>JComponent</code> as the message area of the
     * TreeMDIEditor.
     * @param messageArea, the message area.
     */
    public void registerMessageArea(JComponent messageArea);

    /**
     * Registers a <code>JComponent</code> as the palette of the TreeMDIEditor.
     * @param palette, the component palette
     */
    public void registerPalette(JComponent palette);

    /**
     * Registers a <code>JComponent</code> as the dialog scrap of the
     * TreeMDIEditor.
     * @param dialog, dialog scrap
     */
    public void registerDialog(JComponent dialog);

    /**
     * Registers a <code>JDesktopPane</code> as the desktop of the
     * TreeMDIEditor.
     * @param deskTop, the desktop
     */
    public void registerDeskTop(JDesktopPane deskTop);

    /**
     * Registers a <code>JComponent</code> as the document of the
     * TreeMDIEditor.
     * @param document, the document
     */
    public void registerDocument(JComponent document);

    /**
     * Registers a <code>JFrame</code> as the main frame of the TreeMDIEditor.
     * @param mainFrame, the main frame
     */
    public void registerMainFrame(JFrame mainFrame);

    /**
     * Registers a <code>JMenu</code> as the main menu of the TreeMDIEditor.
     * @param mainMenu, the main menu
     */
    public void registerMainMenu(JMenu mainMenu);

    /**
     * Registers a <code>JToolbar</code> as the main toolbar of the MDIEdiotor.
     * @param mainToolBar, the main toolbar
     */
    public void registerMainToolBar(JToolBar mainToolBar);

    /**
     * Registers a <code>JTabbedPane</code> as the tabbed pane of the
     * TreeMDIEditor.
     * @param tabbedPalette, the tabbed pane
     */
    public void registerTabbedPalette(JTabbedPane tabbedPalette);

    /**
     * Registers a <code>JToolBar</code> as the tool bar palette of the
     * TreeMDIEditor.
     * @param toolBarPalette
     */
    public void registerToolBarPalette(JToolBar toolBarPalette);

    /**
     * Configures the color scheme of the TreeMDIEditor under the current look.
     * Configuring the color scheme includes setting the color for every
     * component registered with the TreeMDIEditor
     */
    public void setColors();

    /**
     * @return the item editor location
     */
    public String getItemEditorLocation();

    /**
     * Setter for the item editor location property.
     * @param itemEditorLocation, the new item editor location
     */
    public void setItemEditorLocation(String itemEditorLocation);

    /**
     * Arranges the UI components of the TreeMDIEditor under the current look.
     * Arranging the UI components includes the placement and size of the
     * components.
     *
     * @param mainFrameTitle, the TreeMDIEditor main frame title
     * @param menu, the TreeMDIEditor menu
     * @param toolbar, the TreeMDIEditor toolbar
     * @param desktop, the TreeMDIEditor desktop
     * @param palette, the TreeMDIEditor component palette
     * @param dialogScrap, the TreeMDIEditor dialog scrap
     * @param messageArea, the TreeMDIEditor message area
     * @param document, the editor's document
     */
    public void arrangeUIComponents(String mainFrameTitle,
                                    JMenuBar menu,
                                    JToolBar toolbar,
                                    JDesktopPane desktop,
                                    JComponent palette,
                                    JComponent dialogScrap,
                                    JComponent messageArea,
                                    JComponent document);
}
