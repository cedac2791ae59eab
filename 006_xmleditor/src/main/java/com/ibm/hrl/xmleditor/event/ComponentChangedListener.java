/*
 * Callback receiving a CComponentChangedEvent when a palette's selected component changes.
 */
package com.ibm.hrl.xmleditor.event;

import java.util.EventListener;

public interface ComponentChangedListener extends EventListener {

    public void handleComponentChanged(CComponentChangedEvent e);

}
