package com.ibm.hrl.xmleditor.item;

import org.w3c.dom.DocumentType;

/**
 * Interface for a Document Type item.The interface implements the DOM 
 * Document Type interface and includes the XMLInsertable interface which makes
 * an document type insertable item.  
 */

public interface XMLInsertableDocumentType extends XMLInsertable, DocumentType
{
	/**
	 * Sets all three values at once. The argument order is name, public id, system id.
	 */
	public void set(String docTypeName, String docPublicId, String docSystemId); 
	public void setName(String docTypeName);
	/**
	 * Copies state from a plain DOM DocumentType.
	 */
	public void init(DocumentType doctype); 
}
