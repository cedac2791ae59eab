package com.ibm.hrl.xmleditor.item;

/**
 * Interface for a insertable View CDATA section. An insertable 
 * CDATA can be validated for correctness at the point of insertion.  
 */

public interface XMLInsertableCDATA extends XMLInsertable {

}
