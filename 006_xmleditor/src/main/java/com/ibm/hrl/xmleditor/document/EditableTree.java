/*
 * Empty marker interface with no methods.
 */
package com.ibm.hrl.xmleditor.document;

public interface EditableTree {
}
