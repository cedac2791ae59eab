package com.ibm.hrl.xmleditor.event;

import java.util.EventListener;

/**
 * class ComponentStateChangedListener listens to
 * @see CComponentStateChangedEvent
 * 
 */
public interface ComponentStateChangedListener extends EventListener {

    /**
     * The changed area arrives as the event's source.
     */
    public void handleComponentStateChanged(CComponentStateChangedEvent p_evt);
    
}
