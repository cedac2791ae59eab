/*
 * Creates DOM nodes of the editor's insertable types, all owned by one UTF-8 document that the
 * factory builds from the grammar, and it also builds new documents bound to the same grammar.
 * Each create method casts the document's result, so it relies on CXMLInsertableDocument returning
 * the insertable subclasses. The nodes it hands out are not attached to any parent; callers place
 * them.
 */
package com.ibm.hrl.xmleditor.item;

import com.ibm.hrl.xmleditor.attribute.CXMLAttribute;
import com.ibm.hrl.xmleditor.grammar.XMLEditorGrammar;

import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;

public class CXMLInsertableItemFactory implements XMLInsertableItemFactory {
   CXMLInsertableDocument m_document;
   XMLEditorGrammar m_dtd;

   public CXMLInsertableItemFactory( XMLEditorGrammar dtd ) throws Exception {
      m_dtd = dtd;
      m_document = new CXMLInsertableDocument( dtd, "UTF-8" );
   }

   public CXMLAttribute createAttribute( String name ) {
      return (CXMLAttribute)m_document.createAttribute( name );
   }

   /**
    * The root element is created first but appended last, so in grammar mode 0 the document type
    * is the first child and the root follows it. In any other mode no document type is added.
    * Instead the root gets an xmlns attribute set to the systemId argument, and only when the
    * grammar declares xmlns on that element and has a system id of its own.
    */
   public CXMLInsertableDocument createDocument( String name,
                                                 String encoding,
                                                 String publicId,
                                                 String systemId ) {
      CXMLInsertableDocument document = new CXMLInsertableDocument( m_dtd, encoding );
      Element element = document.createElement( name );
      if( m_dtd.getGrammarMode() == 0 ) {
         DocumentType doctype = document.createDocumentType( name, publicId, systemId );
         document.appendChild( doctype );
      }
      else if( m_dtd.isAttributeDeclared( name, "xmlns" ) &&
               m_dtd.getSystemId() != null ){
         element.setAttribute( "xmlns", systemId );
      }

      document.appendChild( element );
      return document;
   }

   public CXMLInsertableDocument createDocument( String encoding ) {
      return new CXMLInsertableDocument( m_dtd, encoding );
   }

   public CXMLInsertableElement        createElement( String name ) {
      return (CXMLInsertableElement)m_document.createElement( name );
   }

   public CXMLInsertableText           createText() {
      return (CXMLInsertableText)m_document.createTextNode( "" );
   }

   public CXMLInsertableCDATA          createCDATA() {
      return (CXMLInsertableCDATA)m_document.createCDATASection( "" );
   }

   /**
    * The instruction is created with a placeholder target and then given an empty one through
    * setTarget, which also notifies the owner document, so both target and data end up empty.
    */
   public CXMLInsertablePI             createPI() {
      CXMLInsertablePI pi = (CXMLInsertablePI)m_document.createProcessingInstruction(
         "target", "" );
      pi.setTarget( "" );
      return pi;
   }

   public CXMLInsertableComment        createComment() {
      return (CXMLInsertableComment)m_document.createComment( "" );
   }

   public CXMLInsertableDocumentFragment createDocumentFragment() {
      return (CXMLInsertableDocumentFragment)m_document.createDocumentFragment();
   }

   public CXMLInsertableDocumentType    createDocumentType(
      String name, String publicId, String systemId ){
      return (CXMLInsertableDocumentType)m_document.createDocumentType(
         name,
         publicId,
         systemId );
   }
   private CXMLInsertableDocument      getAbstractDocument() {return m_document;}
}
