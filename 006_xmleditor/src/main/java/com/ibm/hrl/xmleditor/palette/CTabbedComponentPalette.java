/*
 * Groups several component palettes as tabs of one JTabbedPane, placed at the bottom by default.
 * Each palette is added both to a CComponentPaletteGroup and as a tab named, iconed and tooltipped
 * from its ViewableItem. Selection, listener registration, the mouse handler, the insert manager
 * and file and selection events are all forwarded to that group. add(MultiComponentPaletteModel)
 * walks the model's subjects and picks a palette class from the type of each subject's model.
 */
package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.action.MouseActionsHandler;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.event.CFileChangedEvent;
import com.ibm.hrl.xmleditor.event.CSelectionChangedEvent;
import com.ibm.hrl.xmleditor.event.ComponentChangedListener;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.ViewableItem;
import com.ibm.hrl.xmleditor.manager.InsertCMDManager;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.JTabbedPane;

public class CTabbedComponentPalette implements TabbedPaneComponentPalette {    
    protected JTabbedPane m_tabbedPane;
    protected CComponentPaletteGroup m_ComponentPaletteGroup;
    
    XMLEditorConfig m_look;

    public CTabbedComponentPalette(MultiComponentPaletteModel model, XMLEditorConfig look) {
        // Delegating to the other constructor first creates the group and the pane that add relies
        // on.
        this(look);
        add(model);
    }

    public CTabbedComponentPalette(XMLEditorConfig look) {
        m_look = look;
        m_ComponentPaletteGroup = new CComponentPaletteGroup();
        m_tabbedPane = new JTabbedPane(JTabbedPane.BOTTOM);
    }
    
    public void setTabPlacement(int tabPlacement) {
        m_tabbedPane.setTabPlacement(tabPlacement);
    }

    public void deselect() {
        m_ComponentPaletteGroup.deselect();
    }

    public void addComponentChangedListener(ComponentChangedListener componentChangedListener) {
        m_ComponentPaletteGroup.addComponentChangedListener(componentChangedListener);
    }

    public void removeComponentChangedListener(
        ComponentChangedListener componentChangedListener) {
        m_ComponentPaletteGroup.removeComponentChangedListener(componentChangedListener);
    }

    public InsertableItem getSelectedComponent() {
        return m_ComponentPaletteGroup.getSelectedComponent();
    } 

    /**
     * Tabs appear in the order the model enumerates its subjects. A subject whose model is neither
     * a tree model nor a list searchable model gets no tab, and the tree test comes first, so a
     * model that is both becomes a tree palette.
     */
    protected void add(MultiComponentPaletteModel model) {
        Enumeration subjects = model.elements();
        while (subjects.hasMoreElements()) {
            ViewableItem subject = (ViewableItem) subjects.nextElement();
            ComponentPaletteModel paletteModel = model.getComponentPalette(subject);
            if(paletteModel instanceof TreeComponentPaletteModel) {
                add(subject, (TreeComponentPaletteModel)paletteModel);
            }else if (paletteModel instanceof ListSearchableComponentPaletteModel) {
                add(subject, (ListSearchableComponentPaletteModel)paletteModel);
            }
        }
    }

    public void add(ViewableItem viewableItem, ListSearchableComponentPaletteModel model) {
        ComponentPalette palette = new CSearchableListPalette(model, m_look);
        add(viewableItem, palette);
    }

    public void add(ViewableItem viewableItem, TreeComponentPaletteModel model) {
        ComponentPalette palette = null;
        
        // The searchable tree subtype gets the palette that has a search field; any other tree
        // model gets a plain CTreePalette.
        if(model instanceof TreeSearchableComponentPaletteModel)
            palette = new CSearchableTreePalette((TreeSearchableComponentPaletteModel)model, m_look);
        else
            palette = new CTreePalette(model, m_look);
        
        add(viewableItem, palette);
    }    

    protected void add(ViewableItem viewableItem, ComponentPalette palette) {
        // The palette joins the group before its tab is added, so group-wide calls such as
        // deselect also reach it.
        m_ComponentPaletteGroup.add(palette);
        
        m_tabbedPane.addTab(
            viewableItem.getName(),
            viewableItem.getIcon(),
            palette.getView(),
            viewableItem.getToolTip());
        // Registration runs on every add, so the same tabbed pane is registered once per tab.
        m_look.registerTabbedPalette(m_tabbedPane);
    }

    public Component getView() {
        return m_tabbedPane;
    }

    public JTabbedPane getTabbedPane() {
        return m_tabbedPane;
    }
    
    public void setMouseActionsHandler(MouseActionsHandler mouseActionsHandler) {
        m_ComponentPaletteGroup.setMouseActionsHandler(mouseActionsHandler);
    }

    public void setInsertCMDManager(InsertCMDManager insertCMDManager) {
        m_ComponentPaletteGroup.setInsertCMDManager(insertCMDManager);
    }

    public void handleFileChanged(CFileChangedEvent ev) {
        m_ComponentPaletteGroup.handleFileChanged(ev);
    }

    public void handleSelectionChanged(CSelectionChangedEvent ev) {
        m_ComponentPaletteGroup.handleSelectionChanged(ev);
    }

}
