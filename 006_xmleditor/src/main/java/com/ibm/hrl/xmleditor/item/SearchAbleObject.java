/*
 * Exposes an object's value as a string that can be read and replaced.
 */
package com.ibm.hrl.xmleditor.item;

public interface SearchAbleObject {
   public String getStringValue();
   public void setStringValue( String key ) ;
}
