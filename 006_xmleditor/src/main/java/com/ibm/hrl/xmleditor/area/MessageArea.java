package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.extension.msg.MessagesArea;
import com.ibm.hrl.xmleditor.msg.Msg;

/**
   The MessageArea interface provides methods for handling messags logically.
 */
public interface MessageArea extends MessagesArea {

    public Msg[] get();

    /**
     * Accepts one message or an array; a further overload adds an isGUI flag.
     */
    public void report(Msg aNote[]);

    public void report(Msg aNote);

    public void report(Msg aNote, boolean isGUI);
}
