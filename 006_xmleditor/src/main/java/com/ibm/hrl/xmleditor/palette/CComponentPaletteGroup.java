/*
 * Groups several component palettes so that at most one of them is active, and passes their
 * selections on to the group's own listeners. Palettes join through add, which makes the group
 * both their component-change listener and their mouse handler. Each accepted change event updates
 * the active palette and component. It is then fired again to the group's listeners with the
 * previous and new component, and the selection is cleared in the palette that lost focus. Mouse
 * events are forwarded to one outside handler, if one is set.
 */
package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.action.MouseActionsHandler;
import com.ibm.hrl.xmleditor.event.CComponentChangedEvent;
import com.ibm.hrl.xmleditor.event.CFileChangedEvent;
import com.ibm.hrl.xmleditor.event.CSelectionChangedEvent;
import com.ibm.hrl.xmleditor.event.ComponentChangedListener;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.manager.InsertCMDManager;

import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

public class CComponentPaletteGroup implements ComponentChangedListener,
        SelectablePalette, MouseActionsHandler {

    /**
     * Palettes in the order they were added; deselect and setInsertCMDManager walk them in that
     * order.
     */
    Vector m_ComponentPalettes;

    InsertableItem m_activeComponent;

    ComponentPalette m_activePalette;

    private Vector m_ComponentChangedListeners =
            new Vector();


    MouseActionsHandler m_mouseActionsHandler;
    
    public CComponentPaletteGroup() {
        m_ComponentPalettes = new Vector();
        m_activeComponent = null;
        // Starts on the shared null palette, so getSelectedComponent returns null before any
        // palette reports a change.
        m_activePalette = CNullComponentPalette.PALETTE;
        fireComponentChangedEvent(CNullComponentPalette.PALETTE, null, null);
    }

    public void add(ComponentPalette p) {
        // Null palettes are skipped rather than stored.
        if (p == null)
            return;
        m_ComponentPalettes.addElement(p);
        p.addComponentChangedListener(this);
        p.setMouseActionsHandler(this);
    }

    public void handleComponentChanged(CComponentChangedEvent e) {
        SelectablePalette oldPalette = m_activePalette;
        ComponentPalette newPalette = e.getPalette();

        // an empty event from an inactive palette is ignored
        if ((oldPalette == newPalette) || !e.isEmpty()) {
            InsertableItem oldComponent = m_activeComponent;
            m_activePalette = newPalette;
            m_activeComponent = e.getComponent();
            fireComponentChangedEvent(newPalette, oldComponent,
                    m_activeComponent);
            if ((!e.isEmpty()) && (oldPalette != newPalette))
                oldPalette.deselect();
        }
    }

    public void deselect() {
        for (Enumeration f = m_ComponentPalettes.elements(); f.hasMoreElements();)
            ((ComponentPalette) f.nextElement()).deselect();
    }

    public void setInsertCMDManager(InsertCMDManager cmdm) {
        for (Enumeration f = m_ComponentPalettes.elements(); f.hasMoreElements();)
            ((ComponentPalette) f.nextElement())
                    .setInsertCMDManager(cmdm);
    }

    public void handleFileChanged(CFileChangedEvent e) {
    }

    public void handleSelectionChanged(CSelectionChangedEvent e) {
    }

    public InsertableItem getSelectedComponent() {
        return m_activePalette.getSelectedComponent();
    }

    public void addComponentChangedListener(ComponentChangedListener listener) {
        m_ComponentChangedListeners.addElement(listener);
    }

    public void removeComponentChangedListener(
            ComponentChangedListener listener) {
        m_ComponentChangedListeners.removeElement(listener);
    }

    public void fireComponentChangedEvent(ComponentPalette p,
            InsertableItem oldItem, InsertableItem newItem) {

        Vector temp;
        // Listeners are notified from a copy, so a listener that adds or removes listeners during
        // notification does not disturb the loop.
        synchronized (this) { // make a copy of listeners
            temp = (Vector) this.m_ComponentChangedListeners.clone();
        }

        CComponentChangedEvent event = new CComponentChangedEvent(p, oldItem,
                newItem);
        for (int i = 0; i < temp.size(); i++) { // notify all listeners
            ((ComponentChangedListener) temp.elementAt(i))
                    .handleComponentChanged(event);
        }
    }


    public void handleShowPopupMenu(MouseEvent event) {
        // With no handler set, mouse events are dropped.
        if (m_mouseActionsHandler != null)
            m_mouseActionsHandler.handleShowPopupMenu(event);
    }

    public void handleMouseClickedTwice(MouseEvent event) {
        if (m_mouseActionsHandler != null)
            m_mouseActionsHandler.handleMouseClickedTwice(event);
        
    }

    public void setMouseActionsHandler(MouseActionsHandler mouseActionsHandler) {
        m_mouseActionsHandler = mouseActionsHandler;
    }
}
