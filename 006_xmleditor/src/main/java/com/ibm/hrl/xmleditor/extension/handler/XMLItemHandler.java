package com.ibm.hrl.xmleditor.extension.handler;

import org.w3c.dom.Node;

/**
 * XMLItemHandler interface - how an item (element) is described and its attributes handled.
 */
public interface XMLItemHandler
{
  public String getItemName();

  public String getDescription(Node node);

  public String getToolTip(Node node);

  public String[] getAttributesOrder(Node node);

  public XMLAttributeHandler getHandlerForAttribute(String attrName);
}
