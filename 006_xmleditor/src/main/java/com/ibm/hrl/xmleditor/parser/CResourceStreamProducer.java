/*
 * Resolves entities by loading files as resources relative to a class into memory, and caches one
 * in-memory InputSource per resource path so repeated parses reuse the same bytes. Failures are
 * reported to an optional MessageArea, which receives nothing until setMessageArea is called.
 */
package com.ibm.hrl.xmleditor.parser;

import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.document.DocumentStreamProducer;
import com.ibm.hrl.xmleditor.util.CUtil;
import com.ibm.hrl.xmleditor.util.io.CIO;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CResourceStreamProducer implements DocumentStreamProducer {

    String m_relPath = "";
    Class m_class;
    Hashtable m_sources = new Hashtable(10);
    MessageArea m_messageArea = null;
	
	public CResourceStreamProducer(Class clz, String relPath) {
		super();
		m_class = clz;
		m_relPath = CIO.pathToUri(relPath);
	}
    /**
     * Probes by actually resolving, so a successful check also loads and caches the resource;
     * returns null on success, or a message naming the file on any failure.
     */
    public String canOpenURL(String systemId) {
        try {
            resolveEntity(null, systemId);
        }
        catch (Throwable t) {
            return ("Unable to open the resource " + CIO.extractFileNameFromURI(systemId));
        }
        return null;
    }
    public MessageArea getMessageArea() {
        return m_messageArea;
    }
	/**
	 * Loads the named resource relative to the class once and caches it.
	 */
	public InputSource resolveEntity(String publicId, String systemId) throws org.xml.sax.SAXException {
		// Only the file-name part of the system id is kept and appended to the relative path, e.g.
		// relative path "a/" and name "b.dtd" give the cache key "a/b.dtd".
		String fileName = CIO.extractFileNameFromURI(CIO.pathToUri(systemId));
		String resPath = m_relPath + fileName;
		
		InputSource source = (InputSource) m_sources.get(resPath);

		// Cached sources are rewound before they are returned, so each parse reads from the first
		// byte.
		if (source == null) {
			byte[] buffer = CUtil.makeBufferFromFile(m_class, resPath);
            if (buffer == null) {
                String msg = "Unable to open: " + m_class.getName() + "/" + m_relPath + "/" + fileName;
                if (m_messageArea != null) {
                    m_messageArea.report(msg);
                    m_messageArea.beep();
                }
			    throw new SAXException(msg);
            }
            source = new InputSource(new ByteArrayInputStream(buffer));
			m_sources.put(resPath, source);
		}
		((ByteArrayInputStream)source.getByteStream()).reset();
		return source;
	}
    public void setMessageArea(MessageArea messageArea) {
        m_messageArea = messageArea;
    }
}
