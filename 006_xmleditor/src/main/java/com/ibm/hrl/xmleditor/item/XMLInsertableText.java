package com.ibm.hrl.xmleditor.item;

import org.w3c.dom.Text;

/**
 * Interface for a insertable View Text item. An insertable 
 * Text can be validated for correctness at the point of insertion.  
 */

public interface XMLInsertableText extends XMLInsertable, Text {
	
}
