/*
 * Groups several palette models, each under a subject item, so a palette can show them as separate
 * groups. Subjects and models are kept in two parallel vectors, and every add appends to both, so
 * position i in one matches position i in the other. Lookups go from a subject to its model
 * through that shared index. registerComponents collects the items of all groups into one vector
 * supplied by the caller.
 */
package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.item.CItemDescription;
import com.ibm.hrl.xmleditor.item.CViewableItem;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.ItemDescription;
import com.ibm.hrl.xmleditor.item.ViewableItem;

import java.util.Enumeration;
import java.util.Vector;

public class CMultiComponentPaletteModel implements MultiComponentPaletteModel {

    Vector m_ComponentPaletteModels;

    Vector m_ComponentPaletteModelsSubjects;

    ViewableItem m_subject;

    /**
     * Counter for generated subject names: the first palette added without a subject gets
     * "group0", the next "group1".
     */
    int sindex = 0;

    ItemDescription m_itemDescription = new CItemDescription();
    public CMultiComponentPaletteModel(ViewableItem subject) {
        m_subject = subject;
        m_ComponentPaletteModels = new Vector();
        m_ComponentPaletteModelsSubjects = new Vector();
    }

    public CMultiComponentPaletteModel(String s) {
        m_subject = new CViewableItem(s);
        m_ComponentPaletteModels = new Vector();
        m_ComponentPaletteModelsSubjects = new Vector();
    }

    /**
     * @param subject
     * @param spm
     */
    public void addComponentPalette(ViewableItem subject, ComponentPaletteModel spm) {
        m_ComponentPaletteModelsSubjects.addElement(subject);
        m_ComponentPaletteModels.addElement(spm);
    }

    public void addComponentPalette(ComponentPaletteModel spm) {
        // palettes added without a subject get a generated group name
        String groupItemString = "group" + sindex++;
        m_ComponentPaletteModelsSubjects.addElement(new CViewableItem(
                groupItemString));
        m_ComponentPaletteModels.addElement(spm);

    }

    public Enumeration elements() {
        return m_ComponentPaletteModelsSubjects.elements();
    }

    /**
     * @param Subject
     */
    public ComponentPaletteModel getComponentPalette(ViewableItem Subject) {
        // Subjects are matched with equals; an unknown subject gives -1, and elementAt then throws
        // ArrayIndexOutOfBoundsException.
        int index = m_ComponentPaletteModelsSubjects.indexOf(Subject);
        return (ComponentPaletteModel) m_ComponentPaletteModels
                .elementAt(index);
    }

    /**
     * @param i
     */
    public Object getElementAt(int i) {
        // Returns the model at that position, not its subject.
        return m_ComponentPaletteModels.elementAt(i);
    }

    public InsertableItem[] getInsertableItems() {
        // Items belong to the child models, so this group exposes none of its own.
        return new InsertableItem[0];
    }

    

    public int getSize() {
        return m_ComponentPaletteModels.size();
    }

    public ViewableItem getSubject() {
        return m_subject;
    }

    public Enumeration getSubjects() {
        return m_ComponentPaletteModelsSubjects.elements();
    }

    public int getSubjectsNum() {
        return getSize();
    }

    /**
     * @param v
     */
    public void registerComponents(Vector v) {
        Enumeration e = elements();
        int size = m_ComponentPaletteModels.size();

        // Visits the child models in insertion order, so their items arrive in the vector group by
        // group.
        for (int i = 0; i < size; i++) {
            ((ComponentPaletteModel) m_ComponentPaletteModels.elementAt(i))
                    .registerComponents(v);
        }
    }

    public void setItemDescription(ItemDescription itemDescription) {
        m_itemDescription = itemDescription ;
    }

    public ItemDescription getItemDescription() {
        return m_itemDescription;
    }
}
