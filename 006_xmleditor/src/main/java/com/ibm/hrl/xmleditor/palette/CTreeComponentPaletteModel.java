/*
 * Holds insertable items as a Swing tree: each item is wrapped in a DefaultMutableTreeNode under a
 * shared root, and its children are mirrored recursively. The public constructor builds the tree
 * and keeps a snapshot of the top-level nodes. updateModel later pushes each item's enabled and
 * insert state from a ComponentStateArea and, when disabled items are hidden, rebuilds the root
 * from the snapshot. The model also serves as a component palette model with a single subject that
 * resolves to itself, so a tool bar palette can read its items directly.
 */
package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.area.ComponentStateArea;
import com.ibm.hrl.xmleditor.item.CItemDescription;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.ItemDescription;
import com.ibm.hrl.xmleditor.item.ViewableItem;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

public class CTreeComponentPaletteModel extends DefaultTreeModel implements TreeComponentPaletteModel {

	/**
	 * Top-level nodes as built by the public constructor; updateModel rebuilds the tree from
	 * these, so they must be set before it runs.
	 */
	MutableTreeNode[] m_originalItems;
	boolean m_showRootHandles;
	boolean m_showDisabledComponents;
	MutableTreeNode m_root;
	ViewableItem m_subject;
	Vector m_vector = new Vector();
	ItemDescription m_itemDescription = new CItemDescription();
	public ViewableItem getSubject() {
		return m_subject;
	}

	public CTreeComponentPaletteModel( ViewableItem subject, InsertableItem items[], ItemDescription itemDescription,
	 boolean showRootHandles, boolean showDisabledComponents ) {
		this( subject, itemDescription, showRootHandles, showDisabledComponents );
		setElements( items );

		// save the original items		
		m_originalItems = elements( m_root );
	}
		
	/**
	 * Does not fill m_originalItems, so updateModel cannot run until that field is set. The
	 * itemDescription argument replaces the default CItemDescription.
	 */
	protected CTreeComponentPaletteModel( ViewableItem subject, ItemDescription itemDescription, boolean showRootHandles, boolean showDisabledComponents ) {
		super( new DefaultMutableTreeNode() );
		m_subject = subject;
		m_root = ( MutableTreeNode )getRoot();
		m_root.setUserObject( "root" );
		m_showRootHandles = showRootHandles;
		m_showDisabledComponents = showDisabledComponents;
		m_vector.addElement( subject );
		m_itemDescription = itemDescription;
	}

	// Updates the enabled state of each item from the component state area
	// and, when disabled components are hidden, rebuilds the tree from the enabled items.
	public void updateModel( ComponentStateArea stateArea ) {
		int numberOfLeafs = 0;
		// Taking the children as an array with elements() first lets nodes be removed without
		// disturbing the iteration; removeNodeFromParent also notifies tree listeners.
		if( ! m_showDisabledComponents ) {
			for( MutableTreeNode node: elements( m_root ) )
				removeNodeFromParent( node );
		}
		for( int it = 0, itemsLength = m_originalItems.length; it < itemsLength; it++ ) {
			MutableTreeNode copy = m_originalItems[ it ];
			// recursively change the enabled/disabled state.
			boolean isEnabled = changeEnabled( copy, stateArea );
			if( ! isEnabled || m_showDisabledComponents )
				continue;
		
			// disabled components are hidden, so only enabled items are added back to the tree
			insertNodeInto( copy, m_root, numberOfLeafs++ );
		}
	}
	
	/**
	 * Only the top-level item's enabled flag is returned; states applied to its children do not
	 * affect whether the node is shown.
	 */
	private boolean changeEnabled(MutableTreeNode copy, ComponentStateArea stateArea ) {
		InsertableItem item = (InsertableItem)((DefaultMutableTreeNode)copy).getUserObject();
		boolean enabled = stateArea.getComponentState( item ).getEnabled();
		item.setEnabled(enabled);
		item.setInsertStatus( stateArea.getComponentState( item ) );
		for( Enumeration cen = item.children(); cen.hasMoreElements(); )
			changeEnabled( (InsertableItem)cen.nextElement(), stateArea );
		return enabled;
	}

	public SearchableTreeModel getTreeModel() {
		return this;
	}

	public boolean showRootHandles() {
		return m_showRootHandles;
	}
	
	public void setElements( InsertableItem nodes[] ) {
		// Counting down keeps each index valid as children are removed. These direct node calls
		// fire no TreeModelListener events, unlike insertNodeInto and removeNodeFromParent.
		for( int ic = m_root.getChildCount(); ic-- > 0; )
			m_root.remove( ic );
		MutableTreeNode[] result = new MutableTreeNode[ nodes.length ];
		for( int ic = 0; ic < nodes.length; ic++ ) 
			result[ ic ] = toTreeNode( nodes[ ic ] );
		for( int ic = 0, length = nodes.length; ic < length; ic++ )
			m_root.insert( result[ ic ], ic );
	}

	/**
	 * Child nodes follow the order of the item's children enumeration.
	 */
	protected MutableTreeNode toTreeNode( InsertableItem node ) {
		DefaultMutableTreeNode result = new DefaultMutableTreeNode();
		result.setUserObject( node );
		int ic = 0;
		for( Enumeration en = node.children(); en.hasMoreElements(); ) {
			InsertableItem nd = ( InsertableItem )en.nextElement();
			result.insert( toTreeNode( nd ), ic++ );
		}
		return result;
	}

	
	public InsertableItem[] elements() {
		return getInsertableItems();
	}
	
	public MutableTreeNode[] elements( MutableTreeNode parent ) {
		MutableTreeNode result[] = new MutableTreeNode[ parent.getChildCount() ];
		int ic = 0;
		for( Enumeration en = parent.children(); en.hasMoreElements(); )
			result[ ic++ ] = ( MutableTreeNode )en.nextElement();
		return result;
	}

	public void registerComponents( Vector vector ) {
		InsertableItem[] items = elements();
		for( InsertableItem item: items )
			vector.addElement( item );
	}
	
	/**
	 * Reflects the root's current children, so after updateModel has hidden disabled items only
	 * enabled ones are returned.
	 */
	public InsertableItem[] getInsertableItems() {
		InsertableItem result[] =  new InsertableItem[ m_root.getChildCount() ];
		int ic = 0;
		for( Enumeration en = m_root.children(); en.hasMoreElements(); ) {
			DefaultMutableTreeNode node = ( DefaultMutableTreeNode )en.nextElement();
			result[ ic++ ] = ( InsertableItem )node.getUserObject();
		}
		return result;
	}

	/**
	 * row indexes the root's direct children; a row out of range makes getChildAt throw.
	 */
	public Object getElementAt(int row) {
		Object item = ( ( DefaultMutableTreeNode )m_root.getChildAt( row ) ).getUserObject();
		return item;
	}

	public int getSize() {
		return m_root.getChildCount();
	}

	/**
	 * Always one subject, and every subject resolves to this model, so
	 * CToolBarComponentPalette.createToolBar adds this model's items instead of recursing.
	 */
	public int getSubjectsNum() {
		return 1;
	}
	public Enumeration getSubjects() {
		return m_vector.elements();
	}
	public ComponentPaletteModel getComponentPalette( ViewableItem subject ) {
		return this;
	}

	/**
	 * Sets the itemDescription.
	 * @param itemDescription The itemDescription to set
	 */
	public void setItemDescription(ItemDescription itemDescription) {
		m_itemDescription = itemDescription;
	}
	
	/**
	 * Returns the itemDescription.
	 * @return ItemDescription
	 */
	public ItemDescription getItemDescription() {
		return m_itemDescription;
	}
}
