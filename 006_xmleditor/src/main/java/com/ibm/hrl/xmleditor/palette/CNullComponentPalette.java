/*
 * Null-object palette: calls that add listeners, actions or handlers are ignored, and it has no
 * view and no selection. The shared PALETTE instance stands in wherever no real palette is active,
 * so callers can invoke palette methods without null checks.
 */
package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.action.MouseActionsHandler;
import com.ibm.hrl.xmleditor.event.CComponentStateChangedEvent;
import com.ibm.hrl.xmleditor.event.CFileChangedEvent;
import com.ibm.hrl.xmleditor.event.CSelectionChangedEvent;
import com.ibm.hrl.xmleditor.event.ComponentChangedListener;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.manager.InsertCMDManager;

import java.awt.Component;
import java.awt.event.MouseListener;

import javax.swing.Action;

public class CNullComponentPalette implements ComponentPalette {
    ComponentPaletteModel m_model;

    /**
     * Created with the package-private constructor, so its model is null.
     */
    public static final CNullComponentPalette PALETTE = new CNullComponentPalette();

    CNullComponentPalette() {
    }

    public CNullComponentPalette(ComponentPaletteModel model) {
        m_model = model;
    }

    public ComponentPaletteModel getmodel() {
        return m_model;
    }

    public void addComponentChangedListener(ComponentChangedListener l) {
    }

    public void removeComponentChangedListener(ComponentChangedListener l) {
    }

    public void addNamedActions(String key, Action[] actions) {
    }

    public InsertableItem getSelectedComponent() {
        // Always null, so a group whose active palette is this one reports no selected component.
        return null;
    }

    public void addMouseListener(MouseListener delegate) {
    }

    public Component getView() {
        return null;
    }

    public void deselect() {
    }

    public void setMouseActionsHandler(MouseActionsHandler mouseActionsHandler) {
    }

    public void setInsertCMDManager(InsertCMDManager cmgrFactory) {
    }

    public void handleComponentStateChanged(CComponentStateChangedEvent e) {
    }

    public void handleFileChanged(CFileChangedEvent e) {
    }

    public void handleSelectionChanged(CSelectionChangedEvent e) {
    }

}
