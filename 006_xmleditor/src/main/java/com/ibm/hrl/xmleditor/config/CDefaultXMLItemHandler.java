/*
 * Holds the settings for one item type: attribute handlers keyed by attribute name, the attribute
 * display order, and a fixed description and tooltip. Looking up an unregistered attribute returns
 * one shared default handler. When no fixed description is set, getDescription builds a one-line
 * label. For an element, the label is the tag name followed by its non-empty attributes in the
 * configured order, each labelled with its handler description. For any other node, it is the
 * node's text, or a type label when the text is empty. getToolTip falls back to that label.
 */
package com.ibm.hrl.xmleditor.config;

import com.ibm.hrl.xmleditor.item.XMLInsertable;

import java.util.Hashtable;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Default XML item handler that provides simple implementation of the
 * <code>XMLItemHandler</code> interface.
 */
public class CDefaultXMLItemHandler implements XMLItemMutableHandler {
    /**
     * This one static instance is shared by every item handler. Changing its settings through
     * getHandlerForAttribute therefore affects every unregistered attribute of every item, and its
     * description is its empty name.
     */
    static XMLAttributeMutableHandler m_defHandler = new CDefaultXMLAttributeHandler("");
    
    String m_itemName;
    String m_description;
    String m_tooltip;
    
	String[] m_attributesOrder;
	Hashtable m_attributeHandlers;
	boolean m_needSemanticCheck;


	public CDefaultXMLItemHandler(String itemName) {
	    m_attributesOrder=new String[0];
	    m_attributeHandlers=new Hashtable(1);
	    m_needSemanticCheck=false;
	    m_itemName=itemName; 
	}
	public String getItemName() {
		return m_itemName ;
	}
	public XMLAttributeMutableHandler getHandlerForAttribute(String attrName) {
		 XMLAttributeMutableHandler hnd= (XMLAttributeMutableHandler) m_attributeHandlers.get(attrName);
		 if (hnd == null) {
		 	return m_defHandler;
		 } else return hnd;  
	}
	
	public void setHandlerForAttribute(String attrName, XMLAttributeMutableHandler hnd) {
		m_attributeHandlers.put(attrName,hnd);
		if (hnd.getEditor()!=null) m_needSemanticCheck=true; 
	}

	public String getDescription(Node node) {
		// With a null node, or a fixed description set, the fixed description is returned as is,
		// possibly null.
		if (m_description==null && node!=null) {
		  if (node.getNodeType() == Node.ELEMENT_NODE) {
		   Element e = (Element)node;
			// Trace with order {"name","icon"}, name="a" and icon="": "item:  name: a,  " is
			// built, then trimmed and stripped to "item:  name: a". If both values are empty,
			// "item:" becomes "item".
			String tName = e.getTagName()+":  ";
			String[] aa=getAttributesOrder(e);
			int lll=aa.length;
			for (int i=0;i<lll;i++) {
				Attr attr = e.getAttributeNode(aa[i]);
				if (attr !=null) {
					XMLAttributeMutableHandler hnd = getHandlerForAttribute(attr.getName());
					String name = hnd.getDescription();
					String value = attr.getValue();
                    if (!value.equals("")) {
					  tName = tName+name+": " + normalize(value);
					 	  if (i==lll-1) { } else  tName +=  ",  ";
                    }
					 		}
			}
			String s= tName.trim();
			// Only one trailing comma or colon is removed, which is enough because each separator
			// is appended once after an attribute.
			if (s.endsWith(",") || s.endsWith(":")) s=s.substring(0,s.length()-1);
			return s;
		  }else  {
		  	short ntype = node.getNodeType();
		    String value=node.toString();
		    // Editor nodes report their own text instead of their toString form.
		    if (node instanceof XMLInsertable) value=((XMLInsertable)node).getText();
		    	// label used when the node has no text
		    	String t="";
			           
			           if (ntype==Node.PROCESSING_INSTRUCTION_NODE) {                           
			           	t="PI";
			           }
			           if (ntype ==  Node.TEXT_NODE) 
			           { t  ="TEXT"; }
			           if (ntype ==  Node.CDATA_SECTION_NODE)
			           { t ="CDATA"; }
		            if (ntype == Node.COMMENT_NODE)
			            { t="Comment"; }
		           if (ntype == Node.DOCUMENT_NODE)
			           { t="Document"; }
		           if (ntype == Node.DOCUMENT_TYPE_NODE)
			           { t="Document Type"; }
			           // Only nodes with empty text get the type label, and node types not listed
			           // here get "".
			           if (value.length()==0) return t;
		                    
		
			return value;
		}
		}
		else return m_description;
	}
	
	public void setDescription(String d) {
		 m_description=d;
	}
	public String getToolTip(Node node) {
		// With no tooltip set and a non-null node, the computed description is used. With a null
		// node, the stored tooltip is returned even if it is null.
		if (m_tooltip==null && node != null) return getDescription(node);
		else return m_tooltip;
	}
	public void  setToolTip(String toolTip) {
		m_tooltip= toolTip;
	}
	public String[] getAttributesOrder(Node i) {
		return m_attributesOrder;
	}
	public void setAttributesOrder(String[] order) {
		m_attributesOrder=order;
	}
	public String toString() {
		
		return m_itemName;
	}
	/**
	 * Keeps only the first line of a value: "a\nb" becomes "a ...".
	 */
	private String normalize(String s) { 
        int idx = s.indexOf("\n");
        if (idx == -1) { 
            return s;
        } else 
            return s.substring(0, idx) + " ..."; 
 
    } 
}
