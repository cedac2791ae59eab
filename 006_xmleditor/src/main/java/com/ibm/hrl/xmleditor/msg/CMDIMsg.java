/*
 * Message bound to one document in a multi-document editor; handling it selects that document in
 * the editor's document area.
 */
package com.ibm.hrl.xmleditor.msg;

import com.ibm.hrl.xmleditor.MDIEditor;
import com.ibm.hrl.xmleditor.document.AbstractDoc;

public class  CMDIMsg extends CMsg implements Msg {
    protected MDIEditor m_mdi;
    
    protected AbstractDoc m_doc;
    
    public CMDIMsg(MDIEditor mdi, AbstractDoc doc, String msg, String prefix) {
        super(msg, prefix);
        m_mdi = mdi;
        m_doc = doc;
    }
    
    /**
     * Returns whatever the document area reports on selecting the document, so subclasses can stop
     * when that selection fails.
     */
    public boolean handle() {
        return m_mdi.getMDIArea().select(m_doc);
    }
}
