package com.ibm.hrl.xmleditor.item;

import org.w3c.dom.ProcessingInstruction;

/**
 * Interface to a Processing Instruction. The interface implements 
 * the DOM Processing Instruction interface and adds the XMLInsertable 
 * interface which makes the item an insertable item.  
 */

public interface XMLInsertablePI extends XMLInsertable, ProcessingInstruction {
	/**
	 * DOM ProcessingInstruction only lets the data change. This adds a setter for the target.
	 */
	void setTarget(String val);  
}
