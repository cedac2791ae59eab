package com.ibm.hrl.xmleditor.item;

import com.ibm.hrl.xmleditor.attribute.CXMLAttribute;

/**
 * The Insertable Item Factory interface. The factory only allows to generate
 * insertable versions of XML items.
 */
public interface XMLInsertableItemFactory {
	/**
	 * Create a new document - creates an insertable document.
	 */
	public CXMLInsertableDocument createDocument(String qualifiedName, String publicId, String systemId, String encoding) ;
	/**
	 * @return A new element node with the given qualified name.
	 */
	public CXMLInsertableElement createElement(String qualifiedName) ;
	/**
	 * @return A new comment item.
	 */
	public CXMLInsertableComment createComment();
	/**
	 * @return A new CDATA item.
	 */
	public CXMLInsertableCDATA createCDATA();
	/**
	 * @return A new text item.
	 */
	public CXMLInsertableText createText();
	/**
	 * @return A new PI item.
	 */
	public CXMLInsertablePI createPI();
	/**
	 * @return A new DocumentFragment item.
	 */
	public CXMLInsertableDocumentFragment createDocumentFragment();
	/**
	 * @return A new DocumentType item.
	 */
	public CXMLInsertableDocumentType createDocumentType(String docType, String publicId, String urlSystemId);
	/**
	 * @return A new generic document item.
	 */
	public CXMLInsertableDocument createDocument(String docType);

	/**
	 * Create an attribute with the given qualified name.
	 */
	public CXMLAttribute createAttribute( String qualifiedName );
}
