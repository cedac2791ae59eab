/*
 * List model for one palette group: it holds a single subject and the array of insertable items
 * shown under it, and reports changes to Swing list listeners. It also answers the multi-subject
 * queries by treating itself as the only group, so every subject lookup returns this model.
 */
package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.item.CItemDescription;
import com.ibm.hrl.xmleditor.item.CViewableItem;
import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.ItemDescription;
import com.ibm.hrl.xmleditor.item.ViewableItem;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;

public class CComponentPaletteModel extends AbstractListModel implements
        UniComponentPaletteModel {

    Vector m_vector = new Vector();

    ViewableItem m_subject;

    /**
     * Set to an empty array during construction and replaced only through setElements.
     */
    InsertableItem[] m_components;

    ItemDescription m_itemDescription = new CItemDescription();

    public CComponentPaletteModel(ViewableItem subject,
            InsertableItem[] components, ItemDescription itemDescription) {
        // Builds the model with an empty item array, then installs the given items, which notifies
        // the list listeners.
        this(subject, itemDescription);
        setElements(components);
    }

    public CComponentPaletteModel(String groupName,
            InsertableItem[] components, ItemDescription itemDescription) {
        this(new CViewableItem(groupName), components, itemDescription);
        setElements(components);
    }

    public CComponentPaletteModel(ViewableItem subject, ItemDescription itemDescription) {
        // A null description keeps the default CItemDescription.
        if (itemDescription != null)
            this.m_itemDescription = itemDescription;
        m_subject = subject;
        m_vector.addElement(m_subject);
        m_components = new InsertableItem[0];
    }

    public ViewableItem getSubject() {
        return m_subject;
    }

    public ListModel getListModel() {
        return this;
    }

    public void setElements(InsertableItem[] cmp) {

        m_components = cmp;
        // The changed range covers all the new items; for an empty array it is 0 to -1. A null
        // array throws here.
        fireContentsChanged(this, 0, m_components.length - 1);
    }

    public InsertableItem[] getInsertableItems() {
        return m_components;
    }

    public void registerComponents(Vector v) {
        // Appends every item to the caller's vector without checking for duplicates.
        for (int i = 0; i < m_components.length; i++) {
            (v).addElement(m_components[i]);
        }
    }

    public InsertableItem[] elements() {
        return getInsertableItems();
    }

    public Object getElementAt(int index) {
        // Indexes at or past the size give null; negative indexes still reach the array and throw.
        if (index < getSize())
            return m_components[index];
        return null;
    }

    public int getSize() {
        return m_components.length;
    }

    public int getSubjectsNum() {
        return 1;
    }

    public Enumeration getSubjects() {
        return m_vector.elements();
    }

    public ComponentPaletteModel getComponentPalette(ViewableItem subject) {
        return this;
    }

    /**
     * @param itemDescription
     */
    public void setItemDescription(ItemDescription itemDescription) {
        m_itemDescription = itemDescription;
    }

    public ItemDescription getItemDescription() {
        return m_itemDescription;
    }
}
