package com.ibm.hrl.xmleditor.extension.handler;

/**
 * XMLAttributeHandler interface - how an attribute is described, edited, checked and shown.
 */
public interface XMLAttributeHandler
{
  public String getName();

  public String getDescription();

  public String getToolTip();

  public String[] getOptionalValues();

  public boolean isTextAreaEditor();

  public XMLAttributeEditor getEditor();

  public XMLAttributeValidator getValidator();

  public XMLAttributeRenderer getRenderer();
}
