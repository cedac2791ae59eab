package com.ibm.hrl.xmleditor.item;

import com.ibm.hrl.xmleditor.area.MessageArea;

import org.w3c.dom.Node;

/**
 * An insertable item is an XML item for which validity can be determined 
 * at the point of insertion; that is, when validity status can be
 * determined at the point of change rather than at the point of
 * application. 
 * 
 * The purpose of this interface is twofold:
 * 1. To allow strict validation on non-Element XML items.
 * This means that non-Element XML items can now be validated 
 * for structure and data correctness before they are allowed
 * to be inserted as children of other items. 
 * 2. To allow visual feedback on item change validity.
 */
public interface XMLInsertable extends TreeInsertableItem, Node {
	// names of node types
	public static final String N_COMMENT = "XML_COMMENT";
	/**
	 * Each value is the constant's own name prefixed with XML_, except N_PROCESSING_INSTRUCTION
	 * below.
	 */
	public static final String N_CDATA = "XML_CDATA";
	/**
	 * The value is the short form XML_PI, so code matching on these strings must use it rather
	 * than XML_PROCESSING_INSTRUCTION.
	 */
	public static final String N_PROCESSING_INSTRUCTION = "XML_PI";
	public static final String N_TEXT = "XML_TEXT";
	/**
	 * Document, document type and document fragment each get their own name, so a lookup by name
	 * tells them apart.
	 */
	public static final String N_DOCUMENT = "XML_DOCUMENT";
	public static final String N_DOCUMENT_TYPE = "XML_DOCUMENT_TYPE";
	public static final String N_DOCUMENT_FRAGMENT = "XML_DOCUMENT_FRAGMENT";
	public static final String N_NOTATION = "XML_NOTATION";
	/**
	 * Entity and entity reference are separate kinds with separate names.
	 */
	public static final String N_ENTITY = "XML_ENTITY";
	public static final String N_ENTITY_REFERENCE = "XML_ENTITY_REFERENCE";
	
	/**
	 * Returns the node type of the item.
	 */
	public short getNodeType();
	/**
	 * Validates the item, reporting problems to the message area.
	 */
	public boolean validate(MessageArea ma);
	/**
	 * Validates the structure of the item.
	 */
	public boolean validateStructure(MessageArea ma);
	/**
	 * Validates the data of the item.
	 */
	public boolean validateData(MessageArea ma);
	/**
	 * Returns validity of the item, using the given message area.
	 */
	public boolean getValid(MessageArea ma, boolean report);
	/**
	 * @return validity of node (and subtree) last check
	 */
	public boolean getValid();
	/**
	 * @return validity of data entered in node
	 */
	public boolean getDataValid();
	/**
	 * @return structural correctness of node
	 */
	public boolean getStructureValid();
	/**
	 * @return message area used for active mode.
	 */
	public MessageArea getMessageArea();
	/**
	 * Returns the text of the item.
	 */
	public String getText() ;
	/**
	 * Sets the text of the item.
	 */
	public void setText(String val);
}
