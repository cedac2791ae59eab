package com.ibm.hrl.xmleditor.document;

import com.ibm.hrl.xmleditor.area.MessageArea;

import org.xml.sax.EntityResolver;

 /** 
    * A DocumentStreamProducer provides an InputStream for handled framework 
    * provided document for the time the handler is active. Its responsibility
    * is also to check that the document is present and report an error if it 
    * is not. For this purpose it needs access to the message area through the 
    * setter.
    */
 public interface  DocumentStreamProducer extends EntityResolver{
 	/**
 	 * Must be set before use, so that a missing document can be reported.
 	 */
 	public void setMessageArea(MessageArea messageArea);
 	public MessageArea getMessageArea();	
 	public String canOpenURL (String url);
 }
