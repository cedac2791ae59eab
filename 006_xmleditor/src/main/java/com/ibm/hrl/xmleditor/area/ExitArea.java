package com.ibm.hrl.xmleditor.area;

/**
 The ExitArea interface provides the methods to exit.
 */
public interface ExitArea {

    /**
     * Returns a boolean, so an implementation can decline to exit.
     */
    public boolean exit();
}
