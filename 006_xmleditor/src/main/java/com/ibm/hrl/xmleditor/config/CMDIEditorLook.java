/*
 * Holds the editor's look: the main frame and four panel sizes derived from the screen constants.
 * Because the object is itself a Hashtable, it also carries an open-ended table of look
 * properties. getProperties hands out this same object, so changes made through it alter the look
 * directly.
 */
package com.ibm.hrl.xmleditor.config;

import java.awt.Dimension;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/** 
 *  This class allows to configure and access
 *  look characteristics of an Editor (MDIEditor) 
 *  such as for example icons, menus and and the
 *  location of the editor.  
 */
public class CMDIEditorLook extends Hashtable implements MDIEditorLook{
  protected static final ImageIcon EMPTY_IMAGE = new ImageIcon(new byte[0]);

  protected JFrame              m_frame;
  protected Dimension           m_editorDim;
  protected Dimension           m_tabbedPaletteDim;
  protected Dimension           m_documentDim;
  protected Dimension           m_msgAreaDim;

  /**
   * The frame is stored first. The sizes depend only on the screen constants, not on the frame.
   */
  public CMDIEditorLook( JFrame frame ) throws Exception{
    setFrame( frame );
    // The editor takes 90% of each screen dimension, and the other panels are fractions of the
    // editor. For example, with SCREEN_WIDTH 1000 and SCREEN_HEIGTH 800, the editor is 900x720,
    // the palette 180x360, the document 360x288 and the message area 900x72.
    int editorWidth = Math.round( 0.9f*MDIEditorLook.SCREEN_WIDTH);
    int editorHeigth = Math.round( 0.9f*MDIEditorLook.SCREEN_HEIGTH);
                                   
    setEditorDim( new Dimension ( editorWidth, editorHeigth ));
    setTabbedPaletteDim( new Dimension( Math.round( 0.2f*editorWidth), Math.round(0.5f*editorHeigth) ) );
    setDocumentDim     ( new Dimension( Math.round( 0.4f*editorWidth), Math.round(0.4f*editorHeigth) ) );
    setMsgAreaDim      ( new Dimension( Math.round( editorWidth      ), Math.round(0.1f*editorHeigth) ) );

  }

  public Dimension getEditorDim(){
    return m_editorDim;
  }

  public void setEditorDim( Dimension editorDim ){
    this.m_editorDim = editorDim; 
  }

  public Dimension  getTabbedPaletteDim(){
    return m_tabbedPaletteDim;
  }

  public void setTabbedPaletteDim( Dimension  tabbedPaletteDim ){
    this.m_tabbedPaletteDim = tabbedPaletteDim;
  }

  public Dimension getDocumentDim(){
    return m_documentDim;
  }

  public void setDocumentDim( Dimension  documentDim ){
    this.m_documentDim = documentDim;
  }

  public Dimension     getMsgAreaDim(){
    return m_msgAreaDim;
  }

  public void setMsgAreaDim( Dimension  msgAreaDim ){
    this.m_msgAreaDim = msgAreaDim;
  }

  public Hashtable getProperties(){
    return this;
  }
  
  public JFrame getFrame(){
    return m_frame;
  }
  
  public void setFrame( JFrame frame ){
    m_frame = frame;
  }
}
