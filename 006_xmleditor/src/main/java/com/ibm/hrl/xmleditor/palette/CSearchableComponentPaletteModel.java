/*
 * Searchable palette list model: items are kept in a string searcher, and the visible list is
 * rebuilt from the searcher after every addition or removal. The searcher is built with the same
 * converter that convertObjectToText uses.
 */
package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.ItemDescription;
import com.ibm.hrl.xmleditor.item.ViewableItem;
import com.ibm.hrl.xmleditor.util.search.CCaseSensitiveStringSearcher;
import com.ibm.hrl.xmleditor.util.search.CDefaultObjectConverter;
import com.ibm.hrl.xmleditor.util.search.ObjectConverter;

import javax.swing.ListModel;

public class CSearchableComponentPaletteModel extends
        CComponentPaletteModel implements ListSearchableComponentPaletteModel {
    CCaseSensitiveStringSearcher m_searcher;
    ObjectConverter m_converter = new CDefaultObjectConverter();

    public CSearchableComponentPaletteModel(ViewableItem subject,
            ObjectConverter converter, ItemDescription itemDescription) {
        // The superclass constructor starts the list empty; items arrive only through addElements.
        super(subject, itemDescription);
        if (converter != null)
			m_converter = converter;
		// Created after the converter is chosen, so the searcher and convertObjectToText share it;
		// a null converter keeps CDefaultObjectConverter.
		m_searcher = new CCaseSensitiveStringSearcher(m_converter);
    }

    public void addElements(InsertableItem[] items) {
        m_searcher.add(items);
        updateState();
    }

    public void removeElements(InsertableItem[] cmp) {
        m_searcher.remove(cmp);
        updateState();
    }

    // refreshes the list contents from the searcher
    private void updateState() {
        // Copies the searcher's contents into a typed array, then setElements replaces the list
        // and fires a contents-changed event over the whole range.
        Object[] result = m_searcher.get();
        int j = result.length;
        InsertableItem[] pom = new InsertableItem[j];
        for (int i = 0; i < j; i++)
            pom[i] = (InsertableItem) result[i];

        super.setElements(pom);
    }

    /**
     * @param key
     */
    public Object search(String key) {
        return m_searcher.search(key);
    }

    public ListModel getListModel() {
        return this;
    }

    public String convertObjectToText(Object obj) {
        return m_converter.convertObjectToText(obj);
    }
}
