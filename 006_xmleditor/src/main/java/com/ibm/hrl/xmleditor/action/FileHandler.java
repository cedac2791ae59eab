package com.ibm.hrl.xmleditor.action;

import java.io.File;

/**
 * Interface for handling a file.
 */
public interface FileHandler
{
    /**
     * Handle file.
     * @param file a file.
     * @return whether the file was handled.
     */
    public boolean handleFile(File file);

}
