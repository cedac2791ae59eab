package com.ibm.hrl.xmleditor.item;

/**
 * A DocumentFragment is a "lightweight" or "minimal" Document object.
 *
 * The item can be viewed in a Jtree. The item also uses the
 * TreeInsertableItem to check correctness of insertions into parent.
 */

public interface XMLInsertableDocumentFragment
  extends TreeInsertableItem
{
}
