/*
 * Base message holding a text and a prefix; handling it always succeeds, and toString yields only
 * the text without the prefix.
 */
package com.ibm.hrl.xmleditor.msg;

public class CMsg implements Msg {
    protected String m_msg;
    protected String m_prefix;
    
    /**
     * Leaves the prefix null and sets the text to an empty string.
     */
    protected CMsg() {
        setMsg("");
    }
    
    public CMsg(String msg, String prefix) {
        setMsg(msg);
        m_prefix = prefix;
    }
    
    public String getMessage() {
        return m_msg;
    }
    
    public boolean handle() {
        return true;
    }
    
    public void setMsg(String string) {
        m_msg = string;
    }
    
    public String toString() {
        return m_msg;
    }
    
}
