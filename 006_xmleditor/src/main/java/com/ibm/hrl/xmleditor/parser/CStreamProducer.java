/*
 * Entity resolver backed by an in-memory table of byte-array sources keyed by file name, filled
 * through addResource or loadResource before parsing. Resolution looks only at the file-name part
 * of the system id, so keys must be bare file names to match.
 */
package com.ibm.hrl.xmleditor.parser;

import com.ibm.hrl.xmleditor.util.CUtil;
import com.ibm.hrl.xmleditor.util.io.CIO;
import com.ibm.hrl.xmleditor.util.io.CIOException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CStreamProducer extends DefaultHandler implements EntityResolver {
    Hashtable m_sources = new Hashtable(10);

	public CStreamProducer(String resourcePath) {
		super();
	}
	public void addResource(String key, ByteArrayInputStream stream) {
		m_sources.put(key, new InputSource(stream));
	}
	public void loadResource(Class clz, String resoursePath, String fileName) throws IOException {
		byte[] buffer = CUtil.makeBufferFromFile(clz, resoursePath + fileName);
		// A missing resource fails here with an IOException instead of later during parsing.
		if (buffer == null) throw new CIOException(clz.getName() + File.separator + resoursePath + File.separator + fileName + " not found.");
		addResource(fileName, new ByteArrayInputStream(buffer));
	}
	public InputSource resolveEntity(String publicId, String systemId) throws org.xml.sax.SAXException {
		String fileName = CIO.extractFileNameFromURI(systemId);
		InputSource retval = (InputSource) m_sources.get(fileName);
		// Unregistered names fall back to DefaultHandler, which returns null and lets the parser
		// open the system id itself.
		if (retval == null) {
			try {
				return super.resolveEntity(publicId, systemId);
			}
			catch (Exception e) {
				throw new SAXException("Unable to open: " + publicId + " " + systemId);
			}
		}
		ByteArrayInputStream stream = (ByteArrayInputStream)retval.getByteStream();
		// Rewinding lets the same shared stream serve repeated resolutions.
		stream.reset();
		return retval;
	}
}
