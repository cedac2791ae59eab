package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.document.AbstractDoc;

/**
   The FileArea interface provides actions on files such as open, save, ...
 */
public interface FileArea extends ExitArea {
    /**
      Actions.
     */
    public boolean newFile(AbstractDoc aDoc);
    /**
     * newFile() creates its own document; newFile(AbstractDoc) adds a given one.
     */
    public boolean newFile();
    public boolean close();
    public boolean open();
    public boolean openURL();
    public boolean saveAs();
    public boolean save();
    /**
     * These return the document, unlike the XMLMDIArea overloads returning boolean.
     */
    public AbstractDoc importFile();
    public AbstractDoc importURL();
}
