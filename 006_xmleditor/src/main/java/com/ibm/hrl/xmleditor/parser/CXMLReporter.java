/*
 * Formats SAX warnings, errors and fatal errors as text lines and stores them in a MessageArea,
 * which is a fresh CMessageArea unless one is passed in. Errors and fatal errors are counted,
 * warnings are not. get and getMsg read back the stored messages, and clear empties them and
 * resets the count.
 */
package com.ibm.hrl.xmleditor.parser;

import com.ibm.hrl.xmleditor.area.CMessageArea;
import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.msg.Msg;

public class CXMLReporter implements XMLReporter {
    protected int m_numOfErrors = 0;
	protected String m_XMLFileName = "";
    MessageArea m_reporter = new CMessageArea();
	public CXMLReporter() {
		super();
	}
	public CXMLReporter(String fileName) {
		super();
		m_XMLFileName = fileName;
	}
	public CXMLReporter(String fileName, MessageArea messageArea) {
		super();
		m_reporter = messageArea;
		m_XMLFileName = fileName;
	}
    public void clear() {
        m_reporter.clear();
        m_numOfErrors = 0;
    }
public void error(org.xml.sax.SAXParseException e) {
	String id = e.getPublicId();
	int line = e.getLineNumber();
	String msg = e.getMessage();
	report("Error: " + (id == null? m_XMLFileName: id) + "(" + line + "): " + msg);
	m_numOfErrors++;
}
public void fatalError(org.xml.sax.SAXParseException e) {
	String id = e.getPublicId();
	int line = e.getLineNumber();
	String msg = e.getMessage();
	report("Error: " + (id == null? m_XMLFileName: id) + "(" + line + "): " + msg);
	m_numOfErrors++;
}
    public String get() {
        return m_reporter.toString();
    }
    public Msg[] getMsg() {
        return m_reporter.get();
    }
    public int getNumberOfErrors() {
        return m_numOfErrors;
    }
    public void report(Msg msg) {
        m_reporter.report(msg);
    }
    public void report(String msg) {
        m_reporter.report(msg);
    }
public void warning(org.xml.sax.SAXParseException e) {
	String id = e.getPublicId();
	int line = e.getLineNumber();
	String msg = e.getMessage();
	report("Warning: " + (id == null? m_XMLFileName: id) + "(" + line + "): " + msg);
}
}
