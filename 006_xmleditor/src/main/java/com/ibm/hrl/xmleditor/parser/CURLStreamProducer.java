/*
 * Resolves entities by deferring to the parser's default handling of the system id, and turns any
 * failure into a SAXException. The message is also shown in an optional MessageArea, or printed to
 * standard output when none is set.
 */
package com.ibm.hrl.xmleditor.parser;

import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.document.DocumentStreamProducer;
import com.ibm.hrl.xmleditor.util.ui.CURLValidator;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CURLStreamProducer extends DefaultHandler implements DocumentStreamProducer {
    MessageArea m_messageArea = null;
	
	public CURLStreamProducer(String baseURL) {
		super();
	}
    public String canOpenURL(String url) {
        return CURLValidator.validate(url);
    }
    public MessageArea getMessageArea() {
        return m_messageArea;
    }
	public InputSource resolveEntity(String publicId, String systemId) throws org.xml.sax.SAXException {
	   try {
            return super.resolveEntity(publicId, systemId);
        }
	    catch (Throwable t) {
            // Both identifiers appear when a public id exists, e.g. public "P" and system "s.dtd"
            // give "P s.dtd"; otherwise only the system id is shown.
            String id = publicId == null? systemId: publicId + " " + systemId;
            String msg = "Error: Unable to open: " + id;
            if (m_messageArea != null) {
                m_messageArea.report(msg);
                m_messageArea.beep();
            }
            else {
                System.out.println(msg);
            }
            // Rethrowing after reporting stops the parse instead of continuing without the entity.
            throw new SAXException(msg);
        }
	}
    public void setMessageArea(MessageArea messageArea) {
        m_messageArea = messageArea;
    }
}
