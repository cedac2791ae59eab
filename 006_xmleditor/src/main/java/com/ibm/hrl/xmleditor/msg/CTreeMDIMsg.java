/*
 * Message that, when handled, selects its document and then one item inside that tree document.
 */
package com.ibm.hrl.xmleditor.msg;

import com.ibm.hrl.xmleditor.TreeMDIEditor;
import com.ibm.hrl.xmleditor.document.TreeDocument;
import com.ibm.hrl.xmleditor.item.InsertableItem;

public class CTreeMDIMsg extends CMDIMsg implements Msg {
    protected InsertableItem m_item;
    
    public CTreeMDIMsg(TreeMDIEditor mdi, TreeDocument doc, InsertableItem item,
            String msg, String prefix) {
        super(mdi, doc, msg, prefix);
        m_item = item;
    }
    
    public boolean handle() {
        // The item is selected only after the document selection succeeds; a failed document
        // selection returns false without touching the item.
        if (!super.handle())
            return false;
        return ((TreeDocument) m_doc).select(m_item);
    }
}
