/*
 * Message about one XML insertable item, with a prefix chosen by the caller.
 */
package com.ibm.hrl.xmleditor.msg;

import com.ibm.hrl.xmleditor.XMLEditor;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertable;

public class CXMLInsertableMsg extends CTreeMDIMsg {
    public CXMLInsertableMsg(XMLEditor mdi, XMLDocument doc, XMLInsertable item,
            String msg, String prefix) {
        super(mdi, doc, item, msg, prefix);
    }
    
    public String toString() {
        // Builds "prefix name [item] : text", for example "Warning: a.xml [b] : bad"; the cast
        // holds because the constructor only accepts an XMLInsertable.
        return new StringBuffer().append(m_prefix)
        .append(m_doc.getName()).append(" ").append("[")
        .append(((XMLInsertable) m_item).getItemName()).append("]")
        .append(" : ").append(m_msg)
        
        .toString();
    }
}
