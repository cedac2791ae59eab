package com.ibm.hrl.xmleditor.document;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;

/**
 * An  document represented by an internal frame.
 * The internal frame is customized with it's own icon and
 * tip text for each document.
 *
 */
public class CInternalFrameDocument implements InternalFrameDocument,PropertyChangeListener
{
   
    private JInternalFrame m_frame;
    private AbstractDoc m_document;
    
    /**
     * Constructor. 
     */
    public CInternalFrameDocument(AbstractDoc document) 
    {
        // The document's name, view and icon are read during construction. A later icon change is
        // never applied to the frame, because update handles only the title and tool tip.
        m_document = document;
        
        // Create an internal frame
        m_frame = new JInternalFrame(m_document.getName(),true,true,true,true);
        
        final JComponent desktopIcon = m_frame.getDesktopIcon(); 
        
        desktopIcon.setToolTipText(m_document.getName());
        // Registration is needed for the desktop icon's tool tip to appear.
        ToolTipManager.sharedInstance().registerComponent(desktopIcon);
        
        // Put a customized border on the desktop icon
        desktopIcon.
          setBorder(new BevelBorder(BevelBorder.RAISED, Color.white, Color.white, Color.black, Color.lightGray));  
        
        // Create a border layout for the content pane
        m_frame.getContentPane().setLayout(new BorderLayout());
        
        // Put the document view on the CENTER
        m_frame.getContentPane().add(m_document.getView(),BorderLayout.CENTER);
        
        // Try set a customized icon for the document
        final Icon icon = m_document.getFrameIcon(); 
       
       // A null icon keeps the frame's default icon.
       if (icon != null) 
       {
          m_frame.setFrameIcon(icon);
       }
       
       // Update the look of the internal frame
       update();
       
       // Catch the document modifications to reflect upon the frame's look
       m_document.addPropertyChangeListener(this);
    }
    
   
    public JInternalFrame getView()
    {
        return m_frame;
    }
    
    public void propertyChange(PropertyChangeEvent event)
    {
        // Events from other sources are ignored. Any change in this document, even to PASTEABLE,
        // retitles the frame, shows it and brings it to front.
        if (event.getSource() != m_document) return;
        update();
    }
    
     public JInternalFrame getInternalFrame()
     {
        return m_frame;
     }
   
   public AbstractDoc getDocument()
   {
       return m_document;
   }
    
   /**
    * Sets this document to be the selected document.
    */
   public void setSelected()
   {
     // A PropertyVetoException from setIcon or setSelected is discarded, so a vetoed change leaves
     // the frame as it was.
     try
     {
        // De-iconify first, because an iconified frame is shown only as its desktop icon.
        if (m_frame.isIcon()) m_frame.setIcon(false);
        m_frame.setVisible(true);
        m_frame.setSelected(true);  
        m_frame.toFront();
     }
     catch(Exception e)
     {
      
     }
   }
   
    private void update()
   {
       final String name = m_document.getName();
       m_frame.getDesktopIcon().setToolTipText(name);       
       // The title follows getFrameTitle, e.g. "a.xml (mod) ", while the tool tip keeps the plain
       // name.
       m_frame.setTitle(m_document.getFrameTitle());
       m_frame.setVisible(true); 
       m_frame.toFront();
   }
    
   private void documentReadOnly(boolean readOnly) 
   {
       final String name = m_document.getName();
       m_frame.setVisible(true); 
       if (readOnly)
       {      
           m_frame.setTitle(name + " (read only)");
           m_frame.toFront();
       }
       else
       { 
         m_frame.setTitle(name );
         m_frame.toFront();
       }            
  }
   
   public String toString()
   {
       return m_frame.getTitle();
   }
}
