/*
 * Prints SAX parse problems to a given stream, each tagged with the system id and line number, and
 * counts errors and fatal errors; warnings are printed but never counted, and setEnabled(false)
 * silences all three callbacks and freezes the count.
 */
package com.ibm.hrl.xmleditor.parser;

import java.io.PrintStream;

import org.xml.sax.ErrorHandler;

public class CErrorHandler implements ErrorHandler {
    protected boolean m_enabled = true;
    protected int m_numOfErrors = 0;
    protected PrintStream m_ps;
    protected String m_sysid;

	public CErrorHandler(String sysid, PrintStream ps) {
		super();
		m_ps = ps;
		m_sysid = sysid;
	}

public void error(org.xml.sax.SAXParseException e) {
	if (m_enabled) {
		m_ps.println("Error: " + m_sysid + "(" + e.getLineNumber() + "): " + e.getMessage());
		m_numOfErrors++;
	}
}

public void fatalError(org.xml.sax.SAXParseException e) {
	if (m_enabled) {
		m_ps.println("Error: " + m_sysid + "(" + e.getLineNumber() + "): " + e.getMessage());
		m_numOfErrors++;
	}
}

    public int getNumberOfErrors() {
        return m_numOfErrors;
    }
    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }
public void warning(org.xml.sax.SAXParseException e) {
	if (m_enabled) m_ps.println("Warning: " + m_sysid + "(" + e.getLineNumber() + "): " + e.getMessage());
}
}
