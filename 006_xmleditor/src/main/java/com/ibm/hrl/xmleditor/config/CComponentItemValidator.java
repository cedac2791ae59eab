/*
 * Validates an attribute of a component item. It first re-runs validation of the name attribute on
 * each child element named attribute. Each child's valid flag is compared before and after, and
 * only children whose flag changed are redrawn through the document's tree view. The value is then
 * passed to the inherited validateAttr. The casts require the node to be an XMLInsertableElement
 * owned by an XMLInsertableDocument.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.document.TreeDocument;
import com.ibm.hrl.xmleditor.exception.CXMLException;
import com.ibm.hrl.xmleditor.extension.XMLDocumentContext;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeValidator;
import com.ibm.hrl.xmleditor.item.XMLInsertableDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;

import org.w3c.dom.Element;

public class CComponentItemValidator  extends CXMLInsertableChoiceValidator implements XMLAttributeValidator {
	public CComponentItemValidator(Object[] choiceObjects) {
		super(choiceObjects);
	}

	public void validate(XMLDocumentContext cnt,Element node, String[] attrNames, Object[] attrValues,String attrName, Object attr) throws CXMLException {
		XMLInsertableElement elm=(XMLInsertableElement)node;
		XMLInsertableDocument doc = (XMLInsertableDocument)elm.getOwnerDocument();
		TreeDocument view =   doc.getXMLDocument();
		
		XMLInsertableElement[] list = 
			elm.getChildrenNamed("attribute");
		
		// revalidate child attributes and re-render those whose validity changed
		for (int i=0;i<list.length;i++) {
			XMLInsertableElement attr1 = list[i];
			boolean oldv = attr1.getValid();
			attr1.validateAttribute(null,"name");
			boolean newv = attr1.getValid();
			// A child that stays invalid, or stays valid, is not re-rendered, which keeps redraws
			// to the rows whose state actually changed.
			if (oldv != newv) 
				view.render(attr1);
		}
			
			
        // The children are revalidated first, so their redraws have happened even if this value
        // then fails and throws.
        validateAttr(attr);
	}
	
	

}
