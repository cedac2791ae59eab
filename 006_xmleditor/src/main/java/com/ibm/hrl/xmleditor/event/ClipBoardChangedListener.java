/*
 * Callback told when the clipboard changes; it receives the clipboard itself rather than an event
 * object.
 */
package com.ibm.hrl.xmleditor.event;

import com.ibm.hrl.xmleditor.area.ClipBoard;

import java.util.EventListener;

/**
 * interface <code>ClipBoardChangedListener</code>
 * 
 */
public interface ClipBoardChangedListener extends EventListener {

    public void handleClipBoardChanged(ClipBoard p_clipboard);
}
