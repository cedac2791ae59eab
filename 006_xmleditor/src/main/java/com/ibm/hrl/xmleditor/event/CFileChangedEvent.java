package com.ibm.hrl.xmleditor.event;

import com.ibm.hrl.xmleditor.document.AbstractDoc;

import java.util.EventObject;

/**
 * Class <code>CFileChangedEvent</code> is for changes in
 * the <code>Document</code> ...
 *
 */
@SuppressWarnings("serial")
public class CFileChangedEvent extends EventObject {
	AbstractDoc m_doc;


	/**
	 * constructor..
	 *
	 */
	public CFileChangedEvent(Object p_source, 
			AbstractDoc p_doc) 
	{
		// The source may differ from the document; it must not be null or EventObject throws.
		super(p_source);
		m_doc = p_doc;
	}

	/**
	 *  gets Document..
	 *
	 *@return document
	 */
	public AbstractDoc getDocument() {
		return m_doc;
	}

	/**
	 *  document modified or not
	 *
	 *@return true if document modified
	 */
	public boolean isModified() {
		// No document counts as unmodified; the undo and redo checks below also return false.
		if (m_doc == null) 
			return false;
		return m_doc.getModified();
	}

	/**
	 *  document readOnly or not...
	 *
	 *@return true if document is readonly
	 */
	public boolean isReadOnly() {
		// Opposite default: a missing document reports read-only rather than false.
		if (m_doc == null) 
			return true;
		return m_doc.getReadOnly();
	}


	/**
	 *  document undoAble or not..
	 *
	 *@return true if undoAble
	 */
	public boolean isUndoAble() {
		if (m_doc == null) 
			return false;
		return m_doc.getUndoAble();
	}


	/**
	 *  document redoAble or not...
	 *
	 *@return true if redoAble
	 */
	public boolean isRedoAble() {
		if (m_doc == null) 
			return false;
		return m_doc.getRedoAble();
	}

	/**
	 *  gets whether there is no document
	 * 
	 *@return true if empty
	 */
	public boolean isEmpty() {
		if (m_doc == null) return true;
		return false;
	}

	/**
	 *  gets string representation
	 * 
	 *@return string representation
	 */
	public String toString() {
		// Read-only state is left out; with no document all three flags print false.
		return (getClass().getName() + ":\n" +
				"isModified ? " + isModified() + "\n" +
				"isRedoAble ? " + isRedoAble() + "\n" +
				"isUndoAble ? " + isUndoAble() + "\n"
			);
	}
	
}
