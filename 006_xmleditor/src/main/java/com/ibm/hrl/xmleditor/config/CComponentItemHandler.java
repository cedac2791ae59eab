/*
 * Chooses the attribute display order for each node. Elements whose name attribute is one of five
 * built-in node kinds get a fixed order, name then icon. Every other node gets the configured
 * order inherited from CDefaultXMLItemHandler.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.extension.handler.XMLItemHandler;
import com.ibm.hrl.xmleditor.item.XMLInsertable;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;

public class CComponentItemHandler extends CDefaultXMLItemHandler implements XMLItemHandler {

		
    String[] XML_STANDARD_ATTR_ORDER =  new String[] {
											"name",
											"icon"
										  };

	public CComponentItemHandler(String itemName) {
		super(itemName);
	}


	public String[] getAttributesOrder(XMLInsertable node) {
			if (node instanceof XMLInsertableElement ) {
				XMLInsertableElement e  = (XMLInsertableElement)node;
				String name =e.getAttribute("name");
		    	// Example: name "XML_PI" yields {"name", "icon"}, while name "button" falls
		    	// through to m_attributesOrder.
		    	if ((name.equals("XML_TEXT")) ||
		    		 (name.equals("XML_CDATA")) || 
		    		 (name.equals("XML_PI")) ||
    			 (name.equals("XML_COMMENT")) ||
    			 (name.equals("XML_DOCUMENT_TYPE"))
    			 )
				   return XML_STANDARD_ATTR_ORDER;
			}
			return m_attributesOrder;
	}

	

}
