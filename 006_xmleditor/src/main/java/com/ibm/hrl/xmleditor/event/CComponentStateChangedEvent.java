package com.ibm.hrl.xmleditor.event;

import com.ibm.hrl.xmleditor.area.ComponentStateArea;

import java.util.EventObject;

/**
 * Event whose source is the <code>ComponentStateArea</code>
 * whose component states have changed.
 *
 */
@SuppressWarnings("serial")
public class CComponentStateChangedEvent extends EventObject {
    private ComponentStateArea m_cs;

    /**
     * Constructor...
     */
    public CComponentStateChangedEvent(ComponentStateArea p_cs) {
        // The area is kept as the event source; callers read it through getSource().
        super(p_cs);
    }
    
}
