/*
 * Callback that receives a CAttributeChangedEvent when an attribute's value changes.
 */
package com.ibm.hrl.xmleditor.event;

import java.util.EventListener;

public interface AttributeChangedListener extends EventListener {

   public void handleAttributeChanged(CAttributeChangedEvent e);

}
