package com.ibm.hrl.xmleditor.document;

import javax.swing.JInternalFrame;

/** An interface for documents based on internal frames
 */
public interface InternalFrameDocument {
	
	/**
	 * The internal frame in which this document is displayed.
	 */
	public JInternalFrame getView();
}
