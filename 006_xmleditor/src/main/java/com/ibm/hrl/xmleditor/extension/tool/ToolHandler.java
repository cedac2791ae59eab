package com.ibm.hrl.xmleditor.extension.tool;

import com.ibm.hrl.xmleditor.extension.Extension;
import com.ibm.hrl.xmleditor.extension.XMLDocumentContext;

/**
 * ToolHandler interface - a tool run on an edited document.
 */
public interface ToolHandler extends Extension
{
  /**
   * Tells whether the tool applies to the document.
   * @param  document  edited document.
   * @return  true if the tool can run.
   */
  public boolean canHandle(XMLDocumentContext document);

  /**
   * Runs the tool on the document.
   * @param  document  edited document.
   * @return  true on success.
   */
  public boolean handle(XMLDocumentContext document);
}
