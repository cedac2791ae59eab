/*
 * Counts SAX errors and fatal errors and echoes each message to standard output. When an
 * XMLReporter is attached by the constructor or setXMLReporter, the bare message is also forwarded
 * to it. Warnings are ignored entirely, and clear resets only the local count, not the reporter's
 * contents.
 */
package com.ibm.hrl.xmleditor.parser;

import org.xml.sax.ErrorHandler;

public class CErrorListener implements ErrorHandler {
    protected boolean m_enabled = true;
    protected int m_numOfErrors = 0;
    protected XMLReporter m_XMLReporter;

    public CErrorListener() {}

    public CErrorListener(XMLReporter xmlReporter) {
        m_XMLReporter = xmlReporter;
    }

    public void clear() {
        m_numOfErrors = 0;
    }
    /**
     * Nothing is reported or counted while disabled, so getNumberOfErrors reflects only problems
     * seen while enabled.
     */
    public void error(org.xml.sax.SAXParseException e) {
        if (m_enabled) {
            if (m_XMLReporter != null) {
                m_XMLReporter.report(e.getMessage());
            }
            System.out.println(e.getMessage());
            m_numOfErrors++;
        }
    }
    public void fatalError(org.xml.sax.SAXParseException e) {
        if (m_enabled) {
            if (m_XMLReporter != null) {
                m_XMLReporter.report(e.getMessage());
            }
            System.out.println("fatal " + e.getMessage());
            m_numOfErrors++;
        }
    }
    public int getNumberOfErrors() {
        return m_numOfErrors;
    }
    public void setEnabled(boolean status) {
        System.out.println("setEnabled !!!!!!!" + status);
        m_enabled = status;
    }
    public void setXMLReporter(XMLReporter xmlReporter) {
        m_XMLReporter = xmlReporter;
    }
    public void warning(org.xml.sax.SAXParseException e) {
    }
}
