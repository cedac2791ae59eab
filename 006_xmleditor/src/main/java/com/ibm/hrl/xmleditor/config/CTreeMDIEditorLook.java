/*
 * Extends the screen-sized look. It fills the property table from classes and resources, and
 * pushes configured colors into Swing's global UIManager defaults. It also colors the components
 * the editor registers and lays out the main window. Colors and icons are looked up by string
 * keys; a missing or wrongly typed value leaves the component's default in place.
 * arrangeUIComponents puts the desktop over a message strip, optionally adds a left area, centers
 * the frame and sets split dividers once the window opens. Subclasses supply the tree-node icons.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.util.ui.CProperties;
import com.ibm.hrl.xmleditor.util.ui.CSwingFactory;
import com.ibm.hrl.xmleditor.util.ui.CVerticalStringIcon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

public abstract class CTreeMDIEditorLook extends CMDIEditorLook implements TreeMDIEditorLook{

  /**
   * This field is separate from the inherited m_frame. registerMainFrame writes this one, while
   * getFrame, which arrangeUIComponents uses, returns the frame given to the constructor.
   */
  protected JFrame              m_frame;
  protected JDesktopPane        m_desktop;
  protected JMenu               m_mainMenu;
  protected JToolBar            m_toolBar;
  protected JComponent          m_messageArea;
  /**
   * arrangeUIComponents compares this with "dialog" by calling equals on it, so it must be set to
   * a non-null value before layout.
   */
  String m_itemEditorLocation;
  /**
   * This is the horizontal split between the left area and the right side. It stays null when
   * there is no left area, and the window listener checks for that.
   */
  JSplitPane m_mainPane;
  /**
   * Holds what arrangeUIComponents chose for the left side: nothing, the tree editor, the property
   * viewer, or a split of the viewer and the tree editor.
   */
  JComponent m_leftArea;
  /**
   * Each look gets its own instance of the small drawn icon defined at the end of this class.
   */
  Icon m_propertyIcon = new PropertyIcon();
  
  /**
   * Constructor: 
   *   Creates MDIEditorLook
   */
  public CTreeMDIEditorLook( JFrame frame ) throws Exception{
    super( frame );
  }

  /**
   * Constructor: 
   *   Creates MDIEditorLook, loads properties from a set of classes and a set of resources.
   */
  public CTreeMDIEditorLook( JFrame frame, Class[] properties,  String resource, String[] resources ) throws Exception{
    super( frame );
    // The loader is given this look, and getColor later reads the colors back from this same
    // table.
    CProperties props = new CProperties( this );
    // Classes are loaded from last to first, so properties[0] is loaded after all the others, each
    // with the same resource name.
    for (int i = properties.length -1; i >=0; i--) {
      props.load(properties[i], resource );
    }
    // Named resources are loaded after every class, in array order.
    for (String resource1 : resources) {
      props.load(resource1);
    }
    // Colors are applied only after the table is filled, because setColors reads them from it.
    setColors();
  }

  /**
   * Setting the color of the editor.
   */
  public void setColors(){
    // UIManager defaults reach only components whose UI is installed afterwards, so this should
    // run before the editor builds its components. Base colors go first because setDialogColor
    // rewrites some of the same keys (ScrollBar, ComboBox and ColorChooser entries). When both
    // colors are configured, the document colors win for those keys.
    setBaseColor();
    setDialogColor();
  }

  /**
   * Setting the color of the dialog windows.
   */
  public void setDialogColor(){
    // Uses the document colors for data and text widgets such as trees, lists, tables and text
    // fields. Each color is applied only if it is configured.
    Color foreg   = getColor( "color.document.foreground" );
    Color backg   = getColor( "color.document.background" );
    if ( backg != null ){
      UIManager.put( "inactiveCaptionBorder", backg ); 
      UIManager.put( "Tree.background", backg ); 
      UIManager.put( "List.background", backg ); 
      UIManager.put( "ScrollBar.background", backg ); 
      UIManager.put( "TextField.background", backg );
      UIManager.put( "TextArea.background", backg );
      UIManager.put( "PasswordField.background", backg );
      UIManager.put( "ComboBox.listBackground", backg );
      UIManager.put( "ComboBox.background", backg );
      UIManager.put( "RadioButton.background", backg );
      UIManager.put( "EditorPane.background", backg );
      UIManager.put( "Table.background", backg );
      UIManager.put( "TextPane.background", backg );
      UIManager.put( "ColorChooser.background", backg );
    }
    if ( foreg != null ){
      UIManager.put( "inactiveCaptionText",  foreg );
      UIManager.put( "Tree.foreground", foreg );
      UIManager.put( "List.foreground", foreg );
      UIManager.put( "ScrollBar.foreground", foreg );
      UIManager.put( "TextField.foreground", foreg );
      UIManager.put( "TextArea.foreground", foreg );
      UIManager.put( "PasswordField.foreground", foreg );
      UIManager.put( "ComboBox.listForeground", foreg );
      UIManager.put( "ComboBox.foreground", foreg );
      UIManager.put( "EditorPane.foreground", foreg );
      UIManager.put( "Table.foreground", foreg );
      UIManager.put( "TextPane.foreground", foreg );
      UIManager.put( "ColorChooser.foreground" , foreg );
    }
  }
  
  
  /**
   * Setting the look of the base components in the editor.
   */
  public void setBaseColor(){
    
    // Colors menus, toolbars, panels, buttons, tabs, scroll bars and captions. Keys skipped
    // because a color is missing keep the current look-and-feel defaults.
    Color backg   = getColor( "color.window.base.background" );
    Color foreg   = getColor( "color.window.base.foreground" );
    if (backg != null){
      UIManager.put( "activeCaptionBorder", backg ); 
      UIManager.put( "TableHeader.background", backg ); 
      UIManager.put( "Slider.background", backg ); 
      UIManager.put( "TabbedPane.background", backg ); 
      UIManager.put( "TabbedPane.tabBackground", backg ); 
      UIManager.put( "Menu.background", backg ); 
      UIManager.put( "scrollbar", backg ); 
      UIManager.put( "Button.disabled", backg ); 
      UIManager.put( "SplitPane.background", backg ); 
      UIManager.put( "DesktopIcon.background", backg ); 
      UIManager.put( "OptionPane.background", backg ); 
      UIManager.put( "MenuItem.background", backg ); 
      UIManager.put( "MenuBar.background", backg ); 
      UIManager.put( "CheckBox.background", backg ); 
      UIManager.put( "ToolBar.floatingColor", backg ); 
      UIManager.put( "windowBorder", backg );
      UIManager.put( "window", backg );
      UIManager.put( "ProgressBar.backgroundHighlight", backg );
      UIManager.put( "Button.background", backg );
      UIManager.put( "Panel.background", backg );
      UIManager.put( "Label.background", backg );
      UIManager.put( "PopupMenu.background", backg );
      UIManager.put( "ComboBox.background", backg );
      UIManager.put( "ProgressBar.background", backg );
      UIManager.put( "ProgressBar.backgroundHighlight", backg );
      UIManager.put( "ToggleButton.disabledBackground", backg );
      UIManager.put( "ComboBox.disabledBackground", backg );
      UIManager.put( "menu", backg );
      UIManager.put( "control", backg );
      // ScrollBar.foreground first gets the background color. If a base foreground is also set, it
      // is overwritten below, so it ends as foreg when that exists and as backg otherwise.
      UIManager.put( "ScrollBar.foreground", backg );
      UIManager.put( "ToolBar.background", backg );
      UIManager.put( "ScrollBar.background", backg );
      UIManager.put( "ColorChooser.background", backg );
      UIManager.put( "ToolBar.dockingColor", backg );
      UIManager.put( "ToggleButton.background", backg );
      // The track uses a brighter shade of the base background, which sets it apart from the
      // thumb, drawn in the plain background.
      UIManager.put( "ScrollBar.track", backg.brighter() );
      UIManager.put( "ScrollBar.trackHighlight", backg );
      UIManager.put( "ScrollBar.thumb"  , backg );
      UIManager.put( "Button.disabled", backg );
      UIManager.put( "Label.disabledShadow", backg );
      UIManager.put( "TableHeader.background", backg );
      UIManager.put( "activeCaptionBorder", backg );
    }
    if (foreg != null){
      UIManager.put( "TableHeader.foreground", foreg ); 
      UIManager.put( "activeCaptionText", foreg ); 
      UIManager.put( "Slider.foreground", foreg ); 
      UIManager.put( "Menu.foreground", foreg ); 
      UIManager.put( "TabbedPane.tabForeground", foreg ); 
      UIManager.put( "TabbedPane.foreground", foreg ); 
      UIManager.put( "SplitPane.foreground", foreg ); 
      UIManager.put( "DesktopIcon.foreground", foreg ); 
      UIManager.put( "OptionPane.foreground", foreg ); 
      UIManager.put( "MenuItem.foreground", foreg ); 
      UIManager.put( "MenuBar.foreground", foreg ); 
      UIManager.put( "ComboBox.listForeground", foreg ); 
      UIManager.put( "RadioButton.foreground", foreg ); 
      UIManager.put( "ProgressBar.foregroundHighlight", foreg );
      UIManager.put( "Button.foreground", foreg );
      UIManager.put( "CheckBox.foreground", foreg );
      UIManager.put( "Label.foreground", foreg );
      UIManager.put( "PopupMenu.foreground", foreg );
      UIManager.put( "ComboBox.foreground", foreg );
      UIManager.put( "ProgressBar.foreground", foreg );
      UIManager.put( "ProgressBar.foregroundHighlight", foreg);
      UIManager.put( "ToggleButton.disabledForeground", foreg);
      UIManager.put( "ComboBox.disabledForeground", foreg);
      UIManager.put( "ScrollBar.foreground", foreg );
      UIManager.put( "ToolBar.foreground", foreg );
      UIManager.put( "ScrollBar.foreground", foreg );
      UIManager.put( "ColorChooser.foreground", foreg );
      UIManager.put( "ToggleButton.foreground", foreg );
      UIManager.put( "menuText",  foreg );
      UIManager.put( "windowText",  foreg );		
      UIManager.put( "infoText",  foreg );
      UIManager.put( "controlText",  foreg );
      UIManager.put( "activeCaptionText",  foreg );
      UIManager.put( "TitledBorder.titleColor",  foreg);
      UIManager.put( "TableHeader.foreground",  foreg);
      UIManager.put( "activeCaptionText",  foreg);
    }
  }
  
  /**
   * Register the message area component.
   */
  public void registerMessageArea ( JComponent messageArea ){
    // Unlike registerPalette, registerDialog and registerDocument, this method keeps the message
    // area in a field as well as coloring it.
    m_messageArea = messageArea;
    Color backg = getColor( "color.window.messages.background" );
    Color foreg = getColor( "color.window.messages.foreground" );
    if ( foreg != null)   
      m_messageArea.setForeground ( foreg );
    if ( backg != null)  
      m_messageArea.setBackground ( backg );
  }
  
  /**
   * Register the  palette in the editor.
   */
  public void registerPalette( JComponent palette ){
    // A null color leaves that side of the palette unchanged.
    Color backg = getColor( "color.palette.background" );
      Color foreg = getColor( "color.palette.foreground" );
      if ( backg != null)
	palette.setBackground ( backg);
      if ( foreg != null) 
	palette.setForeground ( foreg);
  }
  
  /**
   * Register a dialog such as ColorChooser etc.
   */
  public void registerDialog( JComponent dialog ){
    // Dialogs use the document keys, the same ones as registerDocument and setDialogColor.
    Color backg = getColor( "color.document.background" );
    Color foreg = getColor( "color.document.foreground" );
    if ( foreg != null ){
      dialog.setForeground ( foreg);
    } 
    if ( backg != null ){
      dialog.setBackground ( backg);
    }
  }
  
  /**
   * Register a document component.
   */
  public void registerDocument( JComponent doc ){
    Color backg = getColor( "color.document.background" );
      Color foreg = getColor( "color.document.foreground" );
      if ( foreg != null ){
	doc.setForeground ( foreg );
      }
      if ( backg != null ){
	doc.setBackground ( backg );
      }
  }

  /**
   * Register the Main Fram of the editor.
   */
  public void registerMainFrame(JFrame frame){
    m_frame                  = frame;
  }
  
  /**
   * Register the main menu of the editor.
   */
  public void registerMainMenu(JMenu mainMenu){
    m_mainMenu               = mainMenu;
  }
  
  /**
   * Register main toolbar of the editor.
   */
  public void registerMainToolBar(JToolBar mainToolBar){
    m_toolBar                = mainToolBar;
  }
  
  /**
   * Register the JDesktopPane component of the editor (the place where the MDI looks like components ). 
   */
  public void registerDeskTop( JDesktopPane deskTop ){
    m_desktop                = deskTop;
    // Only a background key exists for the desktop. Its foreground is never set here.
    Color   backg            = getColor( "color.desktop.background" );
    if (backg != null) m_desktop.setBackground ( backg );
  }
  
  /**
   * Register the component holding the palette (where the icons are).
   */
  public void registerTabbedPalette( JTabbedPane palette ){
    // Colors are set per tab, so only tabs that exist at this call are colored; tabs added later
    // keep their defaults. The font applies to the whole pane.
    palette.setFont( CSwingFactory.smallFont );
      Color backg = getColor( "color.palette.background" );
      Color foreg = getColor( "color.palette.foreground" );
      for (int i = 0, ntabs = palette.getTabCount(); i < ntabs ; i++) {
	if ( foreg != null             ) 
	  palette.setForegroundAt( i, foreg );
	if ( backg != null             ) 
	  palette.setBackgroundAt( i,  backg);
      }
  }

  /**
   * Register the toobar holding the tools (where the icons are).
   */
  public void registerToolBarPalette( JToolBar palette ){
    // Uses the same palette keys as registerPalette, but applies them to the toolbar as a whole
    // rather than to each tab.
    JToolBar toolbar = palette;
      Color backg = getColor( "color.palette.background" );
      Color foreg = getColor( "color.palette.foreground" );
      if ( foreg != null ) 
	 toolbar.setForeground ( foreg);
      if ( backg != null) 
	toolbar.setBackground ( backg);
  }
  
  /**
   * Get Color. 
   */
  public  Color getColor( Object key ){
    // Returns null both for a missing key and for a value of another type, so every caller treats
    // both cases as not configured.
    Object obj = get( key );
    if ( obj instanceof Color ) return (Color)obj;
    else return null;
  }

  /**
   * Put a property. 
   */
  public  Object put( Object key, Object value ){
    // Delegates unchanged to Hashtable.put. Replacing an existing key returns its previous value.
    return super.put( key, value );
  }

  /**
   * Get Icon
   */
  public  Icon getIcon( Object key ){
    // Works like getColor: it returns null when the key is absent or the value is not an Icon.
    Object obj = get( key );
    if ( obj instanceof Icon ) return (Icon)obj;
    else return null;
  }

  public String getItemEditorLocation(){
    return m_itemEditorLocation ;
  }

  public void setItemEditorLocation( String loc ){
    m_itemEditorLocation = loc;
  }

  /**
   * Arrange UI component withing the main window.
   */
  public void arrangeUIComponents(String framename, JMenuBar menu, JToolBar toolbar, JDesktopPane desktop, JComponent propertyViewer, JComponent topRight, JComponent messageArea, JComponent treeEditor ){
    JFrame                frame        = getFrame();
    Dimension          d ;
    
    // Dragging the toolbar out is disabled, so it stays in the frame's NORTH slot.
    toolbar.setFloatable(false);
    
    JComponent desktopPane = desktop;
    
    // The message area is wrapped in a scroll pane, and the client property asks the viewport to
    // scroll by copying pixels.
    JScrollPane propertyScrollPane = new JScrollPane(messageArea);
    propertyScrollPane.getViewport().putClientProperty("EnableWindowBlit", Boolean.TRUE);
    
    // Builds a horizontal row with a label showing the vertical word "Messages" followed by the
    // scrolling message area.
    JComponent treePanel = CSwingFactory.createHorizontalPanel( false );
    
    JLabel      dummy            = new JLabel();
    dummy.setIcon ( new CVerticalStringIcon( "Messages", CSwingFactory.defaultFont, 1) );
    
    treePanel.add( dummy );
    treePanel.add( propertyScrollPane );
    dummy.setHorizontalAlignment( SwingConstants.LEFT );
    dummy.setVerticalAlignment( SwingConstants.BOTTOM );
    // The right side puts the desktop on top and the messages below.
    JSplitPane rightVerticalSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    rightVerticalSplitPane.setTopComponent(desktopPane);
    rightVerticalSplitPane.setBottomComponent( treePanel );
    // Zero minimum sizes let the divider be dragged fully to either edge, hiding one side.
    desktopPane .setMinimumSize( new Dimension(0,0) );
    treePanel.setMinimumSize( new Dimension(0,0) );
    
    JSplitPane leftSplitPane   = null;
    m_leftArea                 = null;
    // The left area depends on two tests. With no viewer, "dialog" gives no left area and any
    // other location gives the tree editor. With a viewer, "dialog" gives the viewer alone and any
    // other location gives a vertical split with the viewer above the tree editor.
    if ( propertyViewer == null ) {
      if ( getItemEditorLocation().equals("dialog") ) {
        m_leftArea             = null;
      }
      else {
        m_leftArea             = treeEditor;
      }
    }
    else if ( getItemEditorLocation().equals("dialog") ) {
      m_leftArea = propertyViewer;
    }
    else {
      leftSplitPane = new JSplitPane( JSplitPane.VERTICAL_SPLIT);
      leftSplitPane.setTopComponent( propertyViewer );
      leftSplitPane.setBottomComponent( treeEditor );
      propertyViewer.setMinimumSize( new Dimension(0,0) );
      treeEditor.setMinimumSize( new Dimension(0,0) );
      m_leftArea = leftSplitPane;
    }
    
    
    frame.setTitle(framename);
    // The icon.frame property becomes the window icon only when it is an ImageIcon, since
    // setIconImage needs an Image.
    Icon frameIcon        = getIcon( "icon.frame");
    if ( frameIcon instanceof ImageIcon )
      frame.setIconImage( ((ImageIcon)frameIcon).getImage());
    
    Object mainPane =  null;
    
    // With a left area, the main pane is a one-touch-expandable horizontal split with the left
    // area beside the right side. Without one, the right split fills the center alone.
    if ( m_leftArea != null ) {
      m_mainPane                 = new JSplitPane();
      m_mainPane.setOrientation  ( JSplitPane.HORIZONTAL_SPLIT );
      m_mainPane.setLeftComponent( (Component)m_leftArea );
      m_mainPane.setRightComponent( rightVerticalSplitPane );
      m_mainPane.setOneTouchExpandable ( true );
      mainPane                = m_mainPane;
    }
    else {
      mainPane               = rightVerticalSplitPane;
    }
    
    JPanel contentPane       = new JPanel();
    
    contentPane.setLayout( new BorderLayout() );
    
    // topRight is optional. When present, it sits above the main pane inside the content panel,
    // which is itself below the toolbar.
    if ( topRight !=  null )
      contentPane.add ( topRight, BorderLayout.NORTH );
    contentPane.add ( (Component) mainPane, BorderLayout.CENTER );
    
    
    Container pane         = frame.getContentPane();
    
    pane.add(toolbar, BorderLayout.NORTH);
    pane.add( contentPane , BorderLayout.CENTER);
    
    frame.setJMenuBar (menu );
    
    // The etched border frames the desktop, the viewer and topRight, and the empty border pads the
    // content panel.
    Border etchedBorder           = CSwingFactory.etchedBorder;
    Border emptyBorder            = CSwingFactory.emptyBorder5;
    
    desktopPane.setBorder( etchedBorder );
    
    contentPane.setBorder( emptyBorder );
    
    
    if ( propertyViewer!= null )
      propertyViewer.setBorder( etchedBorder );
    
    desktop.setBorder( etchedBorder );
    
    if ( topRight != null ) 
      topRight.setBorder( etchedBorder );
    
    //Center Window
    d         =  getEditorDim();
    
    // The frame takes the editor dimension computed from the screen constants.
    frame.setSize( d );
    
    Dimension screenSize   = Toolkit.getDefaultToolkit().getScreenSize();
    
    // Centers the window. For example, a 1920x1080 screen and a 1728x972 editor give x = 960 - 864
    // = 96 and y = 540 - 486 = 54. An editor wider or taller than the screen gives negative
    // coordinates.
    int               x    = (screenSize.width / 2)   - (getEditorDim().width / 2);
    int               y    = (screenSize.height / 2)  - (getEditorDim().height/ 2);
    
    getTabbedPaletteDim();
    frame.setLocation(x,y );
    
    // Proportional divider locations only resolve once the panes have real sizes, so they are
    // applied when the window first opens. The left area gets 25% of the width, the viewer 65% of
    // the left split's height, and the desktop 85% of the right split's height.
    frame.addWindowListener
      (new WindowAdapter() {
	public void windowOpened(WindowEvent e) {
	  if ( m_mainPane!=null )
	    m_mainPane.setDividerLocation  (.25D);
	  if ( (m_leftArea != null) && (m_leftArea instanceof JSplitPane) ) {
	    // The left split first gets the right split's height, so its 0.65 proportion is measured
	    // against that height rather than its earlier size.
	    m_leftArea.setSize( new Dimension(m_leftArea.getSize().width,rightVerticalSplitPane.getSize().height) );
	    ((JSplitPane)m_leftArea).setDividerLocation((.65D));
			}
			rightVerticalSplitPane.setDividerLocation((.85D));
		  }
		  });
  }

  /**
   * Return Icon for tree node for the xml element of that type.
   */
  public abstract Icon getIconForElement(String tag);
  /**
   * Return Icon for tree node for the document of that type.
   */
  public abstract Icon getIconForDocument(String tag);
  

  /**
   * Draws a 14x16 icon in black as two 6x6 squares offset diagonally. Each square has a second
   * line just under its top edge.
   */
  private static class PropertyIcon implements Icon, Serializable{
    int height =16;
    int width  = 14;
    
    public void paintIcon(Component c, Graphics g, int x,int y){
      g.setColor( Color.black);
      //draw a square
      g.drawRect(x+5,y+2,5,5);
      //draw square top
      g.drawLine(x+5,y+3,x+10,y+3);
      //draw a square
      g.drawRect(x+3,y+5,5,5);
      //draw square top
      g.drawLine(x+3,y+6,x+7,y+6);
    }
    
    public int  getIconWidth(){
      return width;
    }
    
    public int  getIconHeight(){
      return height;
    }
  }
  
}
