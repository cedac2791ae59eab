package com.ibm.hrl.xmleditor.extension.exporter;

import com.ibm.hrl.xmleditor.extension.Extension;
import com.ibm.hrl.xmleditor.extension.XMLDocumentContext;

/**
 * XMLExporter interface - exports an edited document.
 */
public interface XMLExporter extends Extension
{
  /**
   * Exports the document.
   * @param  document  edited document.
   * @return  true on success.
   */
  public boolean exportDocument(XMLDocumentContext document);
}
