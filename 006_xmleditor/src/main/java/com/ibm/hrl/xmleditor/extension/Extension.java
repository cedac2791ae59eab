package com.ibm.hrl.xmleditor.extension;

import javax.swing.Icon;

/**
 * Extension interface - all extension classes must implement this interface
 */
public interface Extension
{
  /**
   * Sets XMLEditor instance to work with.
   * @param  editor  XMLEditor instance.
   */
  public void setXMLEditorContext (XMLEditorContext editor);

  /*
   * Initialize extension with data read from main configuration file
   * @param  data  initialization data for this extension
   */
  public void init (String data);

  /**
   * Gets extension name.
   * @return  extension name.
   */
  public String getName ();

  /**
   * Gets extension tool tip.
   * @return  extension tool tip.
   */
  public String getToolTip ();

  /**
   * Gets extension icon.
   * @return  extension icon.
   */
  public Icon getIcon ();
}
