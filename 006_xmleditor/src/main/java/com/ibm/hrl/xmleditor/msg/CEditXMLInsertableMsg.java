/*
 * Error message tied to one XML insertable item, shown as the prefix, the document name and the
 * item name in brackets.
 */
package com.ibm.hrl.xmleditor.msg;

import com.ibm.hrl.xmleditor.XMLEditor;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.item.XMLInsertable;

public class CEditXMLInsertableMsg extends CTreeMDIMsg {
	public CEditXMLInsertableMsg(XMLEditor mdi, XMLDocument doc,
			XMLInsertable item, String msg) {
		// Without an explicit prefix, the message is marked with the Msg.ERROR prefix.
		super(mdi, doc, item, msg, ERROR);
	}

	public CEditXMLInsertableMsg(XMLEditor mdi, XMLDocument doc,
			XMLInsertable item, String msg, String prefix) {
		super(mdi, doc, item, msg, prefix);
	}

	public String toString() {
		// Example: prefix "Error: ", document "a.xml", item "b" and text "bad" give "Error: a.xml
		// [b] : bad".
		return new StringBuffer().append(m_prefix).append(m_doc.getName())
				.append(" ").append("[").append(
						((XMLInsertable) m_item).getItemName()).append("]")
				.append(" : ").append(m_msg)

		.toString();
	}
}
