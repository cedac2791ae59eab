package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.XMLEditor;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;

/**
   The XMLMDIArea keeps track of open XML documents.
 */
public interface XMLMDIArea extends TreeMDIArea {

    public XMLEditor getXMLEditor();

    /**
     * These overloads take an existing document and return boolean, whereas the argumentless
     * FileArea versions return a document.
     */
    public boolean importURL(XMLInsertableDocument aDocument);

    /**
      Brings up a file open dialog and imports the location from file
      and appends it to the location.

      @return true if the import succeeded, otherwise false.
     */
     public boolean importFile(XMLInsertableDocument aDocument);

}
