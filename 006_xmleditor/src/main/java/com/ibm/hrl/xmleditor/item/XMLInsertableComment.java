package com.ibm.hrl.xmleditor.item;

/**
 * Interface for a Comment item. The interface extends the XMLInsertable
 * interface which makes a comment an insertable item.  
 */

public interface XMLInsertableComment extends XMLInsertable {
	
}
