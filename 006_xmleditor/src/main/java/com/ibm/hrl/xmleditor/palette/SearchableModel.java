/*
 * Model that can be searched by text and also converts its objects to text.
 */
package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.util.search.ObjectConverter;

public interface SearchableModel extends ObjectConverter {
  Object search(String text);
}
