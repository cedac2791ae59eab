/*
 * Shows palette items as a single-selection list under a search text field, kept in step in both
 * directions. Typing asks the searchable model for a match and selects it in the list, while
 * selecting in the list writes the item's text back into the field. The constructor builds the
 * view first, and one ListPaletteListener is wired as both the field's key listener and the list's
 * selection listener, so both directions share the last searched text. Each settled selection
 * change ends in componentSelected or componentDeselected, which notify ComponentChangedListeners
 * with the old and new item. Double clicks and popup triggers on list cells go to an optional
 * MouseActionsHandler.
 */
package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.action.MouseActionsHandler;
import com.ibm.hrl.xmleditor.action.UIActionInterface;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.event.CComponentChangedEvent;
import com.ibm.hrl.xmleditor.event.ComponentChangedListener;
import com.ibm.hrl.xmleditor.item.CListInsertableItemRenderer;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.util.ui.CSwingFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
 * This class is a list palette that adds a search UI for palette list elements.
 */
public class CSearchableListPalette extends CNullComponentPalette implements ComponentPalette {
    /**
     * Listeners are notified in the order they were added; adding the same listener twice makes it
     * be called twice per event.
     */
    private Vector m_ComponentChangedListeners = new Vector();
    /**
     * Holds the item last passed to componentSelected, or null after componentDeselected; it
     * becomes the old value of the next event.
     */
    private InsertableItem m_SelectedComponent;

    private JTextField m_searchField;
    private JList m_list;
    private Box m_view;
    private CListInsertableItemRenderer m_renderer;
	
	private ListSearchableComponentPaletteModel m_model;
	MouseActionsHandler m_mouseActionsHandler;
    UIActionInterface m_mouseEventAction;
    
    public CSearchableListPalette(ListSearchableComponentPaletteModel model, XMLEditorConfig look) {
        super(model);
		m_model = model;
        // createView must run before the registerPalette calls because it is what assigns m_list,
        // m_searchField and m_renderer; until then they are null.
        m_view = createView(look, model);
        look.registerPalette(m_list);
        look.registerPalette(m_searchField);
        look.registerPalette(m_renderer);
    }

    public void deselect() {
        m_list.clearSelection();
    }

    public void addComponentChangedListener(ComponentChangedListener componentChangedListener) {
        m_ComponentChangedListeners.addElement(componentChangedListener);
    }

    public void removeComponentChangedListener(ComponentChangedListener componentChangedListener) {
        m_ComponentChangedListeners.removeElement(componentChangedListener);
    }

    /**
     * Iterates over a copy of the listener vector, so a listener that adds or removes listeners
     * while being notified only affects later events.
     */
    private void fireComponentChangedEvent(InsertableItem oldComponent, InsertableItem newComponent) {
        Vector listeners;

        synchronized (this) {
            listeners = (Vector) m_ComponentChangedListeners.clone();
        }
        CComponentChangedEvent event =
            new CComponentChangedEvent(this, oldComponent, newComponent);
        for (int i = 0; i < listeners.size(); i++) {
            ((ComponentChangedListener) listeners.elementAt(i)).handleComponentChanged(event);
        }
    }

    public InsertableItem getSelectedComponent() {
        return m_SelectedComponent;
    }

    protected Box createView(XMLEditorConfig look, ListSearchableComponentPaletteModel model) {
        ListModel listModel = model.getListModel();
        m_searchField = new JTextField();
        // ComponentList fixes single selection, so getSelectedValue always names the one item the
        // palette reports.
        m_list = new ComponentList(this, listModel);

        Color colorBack = look.getColor("color.document.background");
        Color colorFore = look.getColor("color.document.foreground");

        m_renderer =
            new CListInsertableItemRenderer(
                colorFore,
                colorBack,
				model,    //componentImageProvider
                model.getItemDescription(),
                look);

        m_list.setCellRenderer(m_renderer);

        m_list.addMouseListener(new ComponentListMouseAdapter(this, m_list));
        // Registering with the ToolTipManager is what makes Swing ask ComponentList.getToolTipText
        // for the hovered cell.
        ToolTipManager.sharedInstance().registerComponent(m_list);
        JScrollPane scroll = new JScrollPane(m_list);

		// The same listener instance serves the field and the list, so the m_prevText it updates
		// on selection is the one it compares against on the next key release.
		ListPaletteListener listener = new ListPaletteListener(model, m_list, m_searchField);
        m_list.addListSelectionListener(listener);
        m_searchField.addKeyListener(listener);

        m_list.setBorder(CSwingFactory.loweredBorder);
        m_searchField.setBorder(CSwingFactory.loweredBorder);

        Box container = new Box(BoxLayout.Y_AXIS);

        container.add(m_searchField);
        container.add(Box.createVerticalStrut(10));
        container.add(scroll);

        return container;
    }

    public void componentSelected(InsertableItem component) {
        // The event is fired before the field changes so it carries the previous item as old, e.g.
        // selecting A then B fires (null, A) and then (A, B).
        fireComponentChangedEvent(m_SelectedComponent, component);
        m_SelectedComponent = component;
    }

    public void componentDeselected() {
        // A deselection is reported as (previous item, null), even when the previous item was
        // already null.
        fireComponentChangedEvent(m_SelectedComponent, null);
        m_SelectedComponent = null;
    }

    public Component getView() {
        return m_view;
    }

    /**
     * Returns the same Box as getView, typed as a Box for callers that need it.
     */
    public Box getBox() {
        return m_view;
    }

    public void setMouseActionsHandler(MouseActionsHandler mouseActionsHandler) {
        // The mouse adapter reads this field on every event, so null turns off double-click and
        // popup handling.
        m_mouseActionsHandler = mouseActionsHandler;
    }

    public void setMouseEventAction(UIActionInterface mouseEventAction) {
        m_mouseEventAction = mouseEventAction;
    }

    public void addMouseListener(MouseListener listener) {
        m_list.addMouseListener(listener);
    }

    private static class ComponentList extends JList {
        private CSearchableListPalette palette;

        ComponentList(CSearchableListPalette palette, ListModel elements) {
            super(elements);
            this.palette = palette;
            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }

        /**
         * Returns early when the same object, compared by identity, is already selected, so no new
         * selection is set and the list does not scroll again.
         */
        public void setSelectedValue(Object anObject, boolean shouldScroll) {
            if (getSelectedValue() == anObject)
                return;
            super.setSelectedValue(anObject, shouldScroll); 
        }

        /**
         * Builds the tooltip from the renderer component for the hovered cell, moving the mouse
         * point into that cell's coordinates; e.g. a cell starting at y=40 turns a mouse point
         * (10,55) into (10,15). Returns null if the list is empty, there is no renderer, or the
         * rendered component is not a JComponent.
         */
        public String getToolTipText(MouseEvent event) {
            String tip = null;

            if(event != null) {
                Point p = event.getPoint();
                // JList.locationToIndex gives the nearest cell, even below the last one, and -1
                // only when the list is empty.
                int index = locationToIndex(p);
                ListCellRenderer renderer = getCellRenderer();
                Rectangle cellBounds;

                if((index != -1) && (renderer != null)) {
                    Component rComponent =
                        renderer.getListCellRendererComponent(this,
                                                              getModel().getElementAt(index),
                                                              index,
                                                              isSelectedIndex(index),
                                                              true);

                    if(rComponent instanceof JComponent) {
                        cellBounds = getCellBounds(index, index);
                        p.translate(-cellBounds.x, -cellBounds.y);
                        MouseEvent newEvent;

                        newEvent = new MouseEvent(rComponent, event.getID(),
                                                  event.getWhen(), event.getModifiers(),
                                                  p.x, p.y, event.getClickCount(),
                                                  event.isPopupTrigger());

                        tip = ((JComponent)rComponent).getToolTipText(newEvent);
                    }
                }
            }
            return tip;
        }
    }

    public static class ComponentListMouseAdapter extends MouseAdapter {
        private CSearchableListPalette palette;
        private JList list;

        public ComponentListMouseAdapter(CSearchableListPalette palette, JList list) {
            super();
            this.palette = palette;
            this.list = list;
        }

        public void mouseClicked(MouseEvent e) {
            if(list.locationToIndex(e.getPoint()) == -1) return;            
            // Any click count of two or more is passed on, so a triple click reaches
            // handleMouseClickedTwice as well.
            if(e.getClickCount() < 2) return;

            if(palette.m_mouseActionsHandler != null) {
                palette.m_mouseActionsHandler.handleMouseClickedTwice(e);
            }
        }

        /**
         * The popup trigger is checked on both press and release because platforms differ on which
         * of the two events carries it.
         */
        public void mousePressed(MouseEvent e) {
            if(list.locationToIndex(e.getPoint()) == -1) return;            
            maybeShowPopup(e);
        }

        public void mouseReleased(MouseEvent e) {
            if(list.locationToIndex(e.getPoint()) == -1) return;
            maybeShowPopup(e);
        }

        private void maybeShowPopup(MouseEvent e) {
            if(palette.m_mouseActionsHandler == null) return;
            if(e.isPopupTrigger()) {
                int index = list.locationToIndex(e.getPoint());
                // The cell under the pointer is selected before the popup is shown so the handler
                // acts on that item, and an existing selection is kept if the pointer is already
                // on it.
                if(! list.isSelectedIndex(index)) {
                    list.setSelectedIndex(index);
                }
                if(palette.m_mouseActionsHandler != null) {
                    palette.m_mouseActionsHandler.handleShowPopupMenu(e);
                }
            }
        }
    }//ComponentListMouseAdapter

	/** keyboard based search listener */
	private class ListPaletteListener implements KeyListener,ListSelectionListener {
		/** search model */
		SearchableModel m_model;
		/** previous text that was searched in the search field */
		String m_prevText = ""; 
		/**
		 * The list with elements that is used in list Palette. initialized 
		 * along with the creation of the listener. 
		 */
		JList m_list;
		/** search field for palette search */
		JTextField m_searchField;

		ListPaletteListener(SearchableModel model, JList list, JTextField searchField) {
			m_model       = model;
			m_list        = list;
			m_searchField = searchField;
		}

	
		public void keyPressed(KeyEvent ke) { }

		/**
		 * Runs on key release, when the field text already includes the typed character.
		 */
		public void keyReleased(KeyEvent ke) {
			JTextField searchField = (JTextField)ke.getSource();
			String text = searchField.getText();
			select(text);
		}

		public void keyTyped(KeyEvent ke) { }
		
		public void valueChanged(ListSelectionEvent lse) {
			// While the user is still dragging a selection no palette event is sent; only the
			// final state is reported.
			if(lse.getValueIsAdjusting()) return; //no change applied yet

			Object obj;
			String text;
			JList list = (JList)lse.getSource();

			// If the event comes from a list other than the one held, that old list's selection is
			// cleared before the new list is adopted.
			if(list != m_list && m_list != null) {
				m_list.clearSelection();
			}
			m_list = list; //set new m_focused list
			obj    = m_list.getSelectedValue();

			if(obj != null) { //selection occurred
				InsertableItem item = (InsertableItem)obj;
				text = m_searchField.getText();
				String textNew = m_model.convertObjectToText((Object)item);
				// The field is rewritten only when its text differs from the item's text, and
				// m_prevText is set to match. For example, typing "ta" may select "table", so the
				// field becomes "table" and the next key release with that text returns early in
				// select.
				if(text==null){
					m_prevText = textNew; //new selected text is assigned
					m_searchField.setText(textNew); //update search field
				}else if(text.compareTo(textNew) != 0){ //if search text mismatch  with new object
					m_prevText = textNew; //new selected text is assigned
					m_searchField.setText(textNew); //update search field
				}
				componentSelected(item);
			} else {
				componentDeselected();
			}
		}

		/**
		 * Carries out the search via search field and upon finding selects respected
		 * element in the list.
		 * @param text - string of characters or part of an element to select
		 */
		private void select(String text) {

			// Keys that do not change the text, such as arrows or Shift, still fire keyReleased;
			// this check keeps them from searching again while an item is selected.
			if(m_prevText.compareTo(text) == 0
			   && m_list.getSelectedValue()!= null) {
				return;
			}
			m_prevText = text;
			// A null result clears the list selection, which through valueChanged reports a
			// deselection to the palette.
			Object obj = m_model.search(text);

			if(obj != null) m_list.setSelectedValue(obj, true);
			else m_list.clearSelection();
		}
	}//ListPaletteListener

}
