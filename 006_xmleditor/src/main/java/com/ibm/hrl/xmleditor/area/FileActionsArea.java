package com.ibm.hrl.xmleditor.area;

import java.io.File;

/**
   The FileActionsArea interface provides common actions on files such as save.
 */
public interface FileActionsArea {

    /**
     * save reports to the given area; saveAs also takes the target File.
     */
    public boolean save(MessageArea anArea);

    public boolean saveAs(File aFile, MessageArea anArea);
}
