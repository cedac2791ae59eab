/*
 * Declares a message area whose messages are reported under names, so a message can be looked up
 * by name, counted, listed or cleared.
 */
package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.msg.Msg;

/**
   The NamedMessageArea interface provides methods for handling messags with name.
 */
public interface NamedMessageArea {
    public Msg[] get();

    public Msg getNamedMessage(String lookupName);

    public int getNumOfMsgs();

    public void report(String attribute[], Msg msg[]);
    
    public void report(String aName, Msg aMsg);

    /**
     * Overload that takes the message as plain text instead of a Msg.
     */
    public void report(String aName, String aMsg);
    
    public void report(String aName, Msg aMsg, boolean isGUI);

    public void clear();
    
    public void beep();
}
