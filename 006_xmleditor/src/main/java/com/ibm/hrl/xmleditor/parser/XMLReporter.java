/*
 * Error handler that also collects text and Msg reports, reads them back, counts errors and can be
 * cleared.
 */
package com.ibm.hrl.xmleditor.parser;

import com.ibm.hrl.xmleditor.msg.Msg;

import org.xml.sax.ErrorHandler;

public interface XMLReporter extends ErrorHandler {
    public void report(String msg);
    public void report(Msg msg);
    public Msg[] getMsg();
    public String get();
    public void clear();
    public int getNumberOfErrors();
}
