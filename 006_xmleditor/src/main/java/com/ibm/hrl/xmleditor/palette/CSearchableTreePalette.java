package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.event.ComponentStateChangedListener;
import com.ibm.hrl.xmleditor.item.CTreeInsertableItemRenderer;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.util.ui.CSwingFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/*
 * This class is extension for CTreePalette that add a search UI for palette tree elements.
 * Inspired by CSearchableListPalette, see comments there
 */
public class CSearchableTreePalette extends CTreePalette
    implements ComponentPalette, ComponentStateChangedListener {
	
    /**
     * Assigned only in createView, and only for a searchable model; otherwise it stays null.
     */
    protected JTextField m_searchField;
	
    public CSearchableTreePalette(TreeSearchableComponentPaletteModel model, XMLEditorConfig look) {
        super(model, look);
        look.registerPalette(m_searchField);
    }
	
    /**
     * Any other model gets the plain tree view from CTreePalette without a search field.
     */
    protected Component createView(XMLEditorConfig look, TreeComponentPaletteModel model) {
        if(!(model instanceof TreeSearchableComponentPaletteModel))
            return super.createView(look, model);
		
        SearchableTreeModel treeModel = model.getTreeModel();
		
        Color backgroundColor = look.getColor("color.document.background");
        Color foregroundColor = look.getColor("color.document.foreground");
		
        m_searchField = new JTextField();
		
        m_tree =
	    new CTreePalette.ComponentTree(
                this,
                treeModel,
                new CTreeInsertableItemRenderer(
                    foregroundColor,
                    backgroundColor,
                    foregroundColor,
                    model.getItemDescription(),
                    look), look);
        setTreeHeight(model.elements(), look);
        m_tree.setBorder(CSwingFactory.loweredBorder);
        m_searchField.setBorder(CSwingFactory.loweredBorder);
		
        // This renderer replaces the one handed to the ComponentTree constructor. Only this one is
        // told that items sit in the nodes' user objects.
        m_renderer =
            new CTreeInsertableItemRenderer(
                foregroundColor,
                backgroundColor,
                foregroundColor,
                model.getItemDescription(), look);
		
        m_tree.setCellRenderer(m_renderer);
        m_renderer.setItemInUserObject(true);
        m_tree.addMouseListener(new ComponentTreeMouseAdapter(this, m_tree));
        ToolTipManager.sharedInstance().registerComponent(m_tree);
		
                
        JScrollPane scroll = new JScrollPane(m_tree);

		// One listener keeps the search field and the tree selection in step, in both directions.
		TreePaletteListener listener =
			new TreePaletteListener(
						(TreeSearchableComponentPaletteModel)model,
						m_tree,
						m_searchField);
		m_tree.addTreeSelectionListener(listener);
		m_searchField.addKeyListener(listener);
		
        // The search field sits above the tree, separated by a 5-pixel strut.
        JPanel searcher = new JPanel();
        searcher.setLayout(new BorderLayout(2,2));
        searcher.add(m_searchField, BorderLayout.NORTH);
        searcher.add(Box.createVerticalStrut(5), BorderLayout.CENTER);
		
        Container container = new JPanel();
        container.setLayout(new BorderLayout(2,2));

        container.add(searcher, BorderLayout.NORTH);
        container.add(scroll, BorderLayout.CENTER);

        return container;
    }

    private class TreePaletteListener implements KeyListener, TreeSelectionListener {
        /** search model */
        SearchableModel m_model;
        /** previous text that was searched in the search field */
        String m_prevText = "";
        /**
         * The tree with elements that is used in Tree Palette. Initialized
         * along with the creation of the listener.
         */
        ComponentTree m_tree;
        /** search field for palette search */
        JTextField m_searchField;
		
        TreePaletteListener(SearchableModel model, ComponentTree tree, JTextField searchField) {
            m_model       = model;
            m_tree        = tree;
            m_searchField = searchField;
        }
		
        public void keyPressed(KeyEvent ke) { }
		
        public void keyReleased(KeyEvent ke) {
            JTextField searchField = (JTextField)ke.getSource();
            String text = searchField.getText();
            select(text);
        }
		
        public void keyTyped(KeyEvent ke) { }
		
        /**
         * Carries out the search via the search field and upon finding the required
         * element, selects it on the tree panel.
         * @param text - string of characters or part of an element name to select
         */
        private void select(String text) {
            // As in the list palette, a key release with unchanged text searches again only when
            // nothing is selected.
            if(   m_prevText.compareTo(text) == 0
                  && m_tree.getLastSelectedPathComponent() != null) {
		return;
            }
			
            m_prevText = text;
            Object item_text = m_model.search(text);
			
            if(item_text != null) {
                m_tree.setSelectedValue(item_text, true);
            } else {
                m_tree.clearSelection();
            }
        }
		
        /**
         * In case the a search selection change occurred reflect on the search text field
         * the name of the selected tree item, and notify changes to parent components.
         */
        public void valueChanged(TreeSelectionEvent tse) {
            ComponentTree tree = (ComponentTree)tse.getSource();
			
            if(tree != m_tree && m_tree != null) {
                m_tree.clearSelection();
            }
			
            m_tree = tree;
            // Nodes are assumed to be DefaultMutableTreeNode, since the user object is read
            // through that cast below.
            TreeNode item = (MutableTreeNode) m_tree.getLastSelectedPathComponent();
			
            if (item!=null){
		        // Update text in searchTextField
		        Object root = m_tree.getModel().getRoot();
                Object parent = item.getParent();
                // Only direct children of the root put their text into the search field. Deeper
                // nodes clear the field and m_prevText to "".
                if (root == parent) {
		        String text = m_searchField.getText();
		        String textNew = m_model.convertObjectToText(item);
		        if(text == null) {
		    	    m_prevText = textNew; //new selected text is assigned
		    	    m_searchField.setText(textNew); //update search field
		        } else if(text.compareTo(textNew) != 0) { //if search text mismatch  with new object
		    	    m_prevText = textNew; //new selected text is assigned
		    	    m_searchField.setText(textNew); //update search field
		        }
                } else {
                    m_prevText = "";
		    m_searchField.setText("");
                }
			
                // Notify the palette via the componentSelected() method
                if(((DefaultMutableTreeNode)item).getUserObject() instanceof InsertableItem) {
		    InsertableItem selectedItem = (InsertableItem)((DefaultMutableTreeNode)item).getUserObject();
		    componentSelected(selectedItem);
                } else {
		    System.out.println("bug: item.getUserObject() not instanceof InsertableItem");
                }
            }else{
                componentDeselected();
	    }
        }
    }
	
}
