package com.ibm.hrl.xmleditor.document;

/**
 * Data for a document state.
 */
public  class CDocState
{
    Boolean m_mod;    // Flag indicating if the document was modified
    int  m_row;       // The current selected row
    boolean m_expand; // Flag indicating if the current row was expanded
    TreeDocument m_doc; // The document itself
    
    public CDocState(TreeDocument doc)
    {
         m_doc = doc;
         m_mod = doc.getModified();
         m_row = doc.tree().getLeadSelectionRow();
         // -1 means no selected row. Expansion is then not queried and is recorded as false.
         m_expand = (m_row == -1) ?  false:doc.tree().isExpanded(m_row);
    }
         
    /**
     * Restores the document states when it were created
     */
    public void restore()
    {
         m_doc.tree().scrollRowToVisible(m_row);
         m_doc.setModified(m_mod);
         // Restores by row index. If rows were added or removed since capture, a different row is
         // expanded and selected.
         if (m_expand) m_doc.tree().expandRow(m_row); else m_doc.tree().collapseRow(m_row);
         m_doc.tree().setSelectionRow(m_row);
     }
     
     public TreeDocument doc() { return m_doc; }
     
}
