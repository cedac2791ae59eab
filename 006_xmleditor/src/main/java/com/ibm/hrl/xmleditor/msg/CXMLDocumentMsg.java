/*
 * Document-level XML message: handling it selects the document and then clears any selection
 * inside it, and its text reads prefix, document name, colon, message.
 */
package com.ibm.hrl.xmleditor.msg;

import com.ibm.hrl.xmleditor.XMLEditor;
import com.ibm.hrl.xmleditor.document.XMLDocument;

public class CXMLDocumentMsg extends CMDIMsg {
    public CXMLDocumentMsg(XMLEditor mdi, XMLDocument doc, String msg, String prefix) {
        super(mdi, doc, msg, prefix);
    }
    
    
    public String toString() {
        return new StringBuffer().append(m_prefix)
        .append(m_doc.getName()).append(": ").append(m_msg)
        .toString();
    }
    
    
    public boolean handle() {
        if (!super.handle())
            return false;
        return ((XMLDocument) m_doc).deselect();
    }
}
