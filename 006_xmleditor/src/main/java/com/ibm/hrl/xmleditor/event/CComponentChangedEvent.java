/*
 * Event that a component palette fires when its selected insertable item changes, carrying both
 * the previous and the current item. A null current item means the selection was cleared, and
 * isEmpty and toString report that case.
 */
package com.ibm.hrl.xmleditor.event;

import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.palette.ComponentPalette;

import java.util.EventObject;

public class CComponentChangedEvent extends EventObject {
    private InsertableItem m_prev;
    private InsertableItem m_curr;
    private ComponentPalette m_palette;


    /**
     * constructor.
     * Note : the source is always the palette.
     */
    public CComponentChangedEvent(ComponentPalette p_palette,
        InsertableItem p_prev,
        InsertableItem p_curr)
    {
        // The palette is both the EventObject source and a stored field, so it must be non-null
        // here.
        super(p_palette);
        m_prev = p_prev;
        m_curr = p_curr;
        m_palette = p_palette;
    }


    public InsertableItem getComponent() {
        return m_curr;
    }

    public InsertableItem getPrevComponent() {
        return m_prev;
    }

    public ComponentPalette getPalette() {
        return m_palette;
    }

    public boolean isEmpty() {
        if (m_curr == null) return true;
        return false;
    }

    public String toString() {
        // For example, with no current item the text is the palette, the previous item and then
        // Empty Selection.
        if (m_curr == null)
            return ("" + m_palette + " " + m_prev + " " + "Empty Selection");
        return ("" + m_palette + " " + m_prev + " " + m_curr);
    }
    
}
