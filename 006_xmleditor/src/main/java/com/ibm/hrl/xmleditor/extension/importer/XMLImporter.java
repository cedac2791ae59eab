package com.ibm.hrl.xmleditor.extension.importer;

import com.ibm.hrl.xmleditor.extension.Extension;

import org.w3c.dom.Document;

/**
 * XMLImporter interface - imports content into a document.
 */
public interface XMLImporter extends Extension
{
  /**
   * Imports into the given document.
   * @param  document  target document.
   * @return  true on success.
   */
  public boolean importDocument(Document document);
}
