/*
 * Turns a component palette model into a tool bar of toggle buttons, one per insertable item, and
 * reports which item the user picks. The constructor walks the model into a CToggledToolBar,
 * attaches itself as mouse listener to the resulting buttons and disables every action.
 * setInsertCMDManager subscribes to state changes that later enable each action according to its
 * item. Pressing a button runs its action, which calls componentSelected and notifies
 * ComponentChangedListeners with the old and new item. Popup and double-click mouse events go to
 * an optional MouseActionsHandler.
 */
package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.action.CUIAbstractAction;
import com.ibm.hrl.xmleditor.action.MouseActionsHandler;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.event.CComponentChangedEvent;
import com.ibm.hrl.xmleditor.event.CComponentStateChangedEvent;
import com.ibm.hrl.xmleditor.event.CFileChangedEvent;
import com.ibm.hrl.xmleditor.event.CSelectionChangedEvent;
import com.ibm.hrl.xmleditor.event.ComponentChangedListener;
import com.ibm.hrl.xmleditor.event.ComponentStateChangedListener;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.ItemDescription;
import com.ibm.hrl.xmleditor.item.ViewableItem;
import com.ibm.hrl.xmleditor.manager.InsertCMDManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.JToolBar;

/******************************************************************************
* Component selection tool bar built from a component palette model.
*/
public class CToolBarComponentPalette extends MouseAdapter implements ToolBarComponentPalette,ComponentStateChangedListener {

	private Vector m_ComponentChangedListeners = new Vector();
	private DefaultButtonModel m_model;
	private JToolBar m_toolbar;
	private CToggledToolBar m_ToggledToolBar;
	private InsertableItem m_SelectedComponent;
	private InsertCMDManager m_InsertCMDManager;
	// ExplorerPanel selection
	CFileChangedEvent m_lastFileSelected;
	CSelectionChangedEvent m_lastElementSelected;

	// keep hooks to the original look and feel
	XMLEditorConfig m_look;
	/**
	 * Array view of m_actions, rebuilt after each group of items is added; the constructor and
	 * handleComponentStateChanged enable and disable actions through it.
	 */
	ComponentSelectedAction[] m_actionsArray = new ComponentSelectedAction[0];
	Vector m_actions = new Vector(10);
	/**
	 * Static, so the cache is shared by all palettes. An item already cached reuses its action
	 * only when that action was created by the same palette; otherwise a new action replaces it.
	 */
	static Hashtable m_itemsHash = new Hashtable(10);
	MouseActionsHandler m_mouseActionsHandler;

	public CToolBarComponentPalette( ComponentPaletteModel model, XMLEditorConfig look ) {
		m_look = look;
		
		m_ToggledToolBar = new CToggledToolBar();
		// The tool bar must be built before the mouse listener is attached, because
		// CToggledToolBar only adds listeners to buttons it already holds.
		m_toolbar = createToolBar( model );
		// mouse listener to support right button handling
		m_ToggledToolBar.addMouseListener( this );
		m_look.registerToolBarPalette( m_toolbar );
		m_lastFileSelected = new CFileChangedEvent( this, null );
		m_lastElementSelected = new CSelectionChangedEvent( this, null );
		
		// All actions start disabled and are enabled only once the InsertCMDManager reports their
		// state.
		for (int i = 0, length = m_actionsArray.length; i < length; i++) {
			m_actionsArray[i].setEnabled(false);
		}
	}
	public void setInsertCMDManager(InsertCMDManager manager) {
		m_InsertCMDManager = manager;
		manager.addComponentStateListener(this);
	}
	/**
	 * Needs m_InsertCMDManager set, which holds because setInsertCMDManager is what subscribes
	 * this listener. Each action's enabled flag is copied from the manager's state for its item.
	 */
	public void handleComponentStateChanged(CComponentStateChangedEvent e) {
		for (int i = 0, length = m_actionsArray.length; i < length; i++) {
		    m_actionsArray[i].setEnabled(
		        m_InsertCMDManager.getComponentState(m_actionsArray[i].getItem()).getEnabled());
		}
	}
	// manually deselect everything
	public void deselect() {
		m_ToggledToolBar.deselect();
	}
	
	public void addComponentChangedListener( ComponentChangedListener l ) {
		m_ComponentChangedListeners.addElement( l );
	}

	public void removeComponentChangedListener( ComponentChangedListener l ) {
		m_ComponentChangedListeners.removeElement( l );
	}

	private void fireComponentChangedEvent( InsertableItem oldItem, InsertableItem newItem ) {
		Vector	list;
		// The listener list is copied, so a listener that adds or removes listeners while handling
		// the event does not change this loop.
		synchronized( this ) {
			list = ( Vector )m_ComponentChangedListeners.clone();
		}
		CComponentChangedEvent event = new CComponentChangedEvent( this, oldItem, newItem );
		for( int i = 0; i < list.size(); i++ ) {
			ComponentChangedListener l = ( ComponentChangedListener )list.elementAt( i );
			l.handleComponentChanged( event );
		}
	}

	public InsertableItem getSelectedComponent() {
		return m_SelectedComponent;
	}

	/**
	 * @see ToolBarComponentPalette#getView()
	 */
	public Component getView() {
		return m_toolbar;
	}

	public JToolBar getToolBar() {
		return m_toolbar;
	}

	/**
	 * Recursive: a model with exactly one subject contributes its own items, and a model with
	 * several subjects recurses into the palette of each. For example, a
	 * CTreeComponentPaletteModel reports one subject and returns itself, so its items are added as
	 * one group. Every level returns the same shared tool bar.
	 */
	protected JToolBar createToolBar( ComponentPaletteModel model ) {
		for (Enumeration objects = model.getSubjects(); objects.hasMoreElements(); ) {
			ViewableItem item = (ViewableItem)objects.nextElement();
			ComponentPaletteModel plm = model.getComponentPalette(item);
			if( model.getSubjectsNum() == 1 )
				add(plm.getInsertableItems(), plm.getItemDescription() );
			else {
				createToolBar(plm); 
			}
		}
		return m_ToggledToolBar.getToolBar();
	}


	/**
	 * Each group is followed by a separator; an empty group adds only the separator. The array is
	 * rebuilt so it covers every action collected so far.
	 */
	private void add( InsertableItem items[], ItemDescription s ) {
		CToggledToolBar toolbar = m_ToggledToolBar;
		for( int ic = 0; ic < items.length; ic++ )
		    add( items[ ic ], toolbar, s );
		toolbar.getToolBar().addSeparator();
		m_actionsArray = new ComponentSelectedAction[ m_actions.size() ]; 
		m_actions.copyInto( m_actionsArray );
	}

	private void add( InsertableItem item, CToggledToolBar toolbar, ItemDescription description ) {
		ComponentSelectedAction action = (ComponentSelectedAction)m_itemsHash.get( item );
		// A cached action owned by another palette is not reused, because its actionPerformed
		// would notify that palette instead of this one.
		if( action == null || action.palette != this ) {
			String title = item.getItemName();
			// The item name is used both as the action's name and as the key for the icon lookup.
			Icon icon = m_look.getIconForElement( title );
			String description1 = description.getToolTipForItem( item ); 
			action = new ComponentSelectedAction( this, title, icon, description1, item );
			m_itemsHash.put( item, action );
			// Only actions created here are appended to m_actions. Actions reused from the cache
			// were created by this palette and are already in m_actions.
			m_actions.addElement( action );
		}
		m_look.registerPalette( action.register( toolbar ) );
	}

	/**
	 * The event fires before the field is updated, so listeners that call getSelectedComponent
	 * during the event still see the old item.
	 */
	public void componentSelected( InsertableItem item ) {
		fireComponentChangedEvent( m_SelectedComponent, item );
		m_SelectedComponent = item;
	}

	public void componentDeselected() {
		fireComponentChangedEvent( m_SelectedComponent, null );
		m_SelectedComponent = null;
	}

	// handlers for right button
	public void mousePressed( MouseEvent e) {
    		// Only a press that the platform treats as a popup trigger is forwarded.
    		if( e.isPopupTrigger()
    		    && m_mouseActionsHandler != null ) {
			m_mouseActionsHandler.handleShowPopupMenu( e );
    		}
	}

	/**
	 * Handle event of mouse release.
	 * 
	 * @param e	mouse event.
	 * @see java.awt.event.MouseListener#mouseReleased(MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {
		// Unlike mousePressed, this does not test isPopupTrigger: any release on an enabled
		// component is passed to the handler. The source is cast to Component, which holds for the
		// tool bar buttons this listener is attached to.
		Object source = e.getSource();
		if( ! ( (java.awt.Component)source ).isEnabled() )
			return;
		
		if( m_mouseActionsHandler == null )
			return;
		
		m_mouseActionsHandler.handleShowPopupMenu( e );
	}

	private void maybeShowPopup(MouseEvent e) {
		if( e.isPopupTrigger() ) {
		    if( m_mouseActionsHandler != null )
				m_mouseActionsHandler.handleShowPopupMenu( e );
		}
	}

	// handler for left button double click
	public void mouseClicked( MouseEvent e) {
		// Any click count of two or more, including a triple click, is forwarded as a double
		// click.
		if( e.getClickCount() < 2 )
			return;
		
		if( m_mouseActionsHandler == null )
			return;
		
		m_mouseActionsHandler.handleMouseClickedTwice( e );
	}


	public void setMouseActionsHandler(MouseActionsHandler mouseActionsHandler) {
		m_mouseActionsHandler = mouseActionsHandler;
	}
	
	/**
	 * Ties one palette item to a tool bar button. The palette field is both the target of
	 * actionPerformed and the owner check used by the shared item cache.
	 */
	private static class ComponentSelectedAction extends CUIAbstractAction {
		public ComponentSelectedAction( CToolBarComponentPalette pallet, String name,
			Icon icon, String description, InsertableItem item ) {
			super( name, icon, description );
			palette = pallet;
			m_theItem = item;
		}
		public void actionPerformed( ActionEvent e ) {
			palette.componentSelected( m_theItem );
		}
		public InsertableItem getItem() {
			return m_theItem;
		}

		private CToolBarComponentPalette palette;
		InsertableItem m_theItem;
	}
}
