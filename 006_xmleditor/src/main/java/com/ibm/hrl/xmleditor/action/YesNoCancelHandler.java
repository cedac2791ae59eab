package com.ibm.hrl.xmleditor.action;

/**
 * Interface for handling Yes, No and Cancel actions.
 */
public interface YesNoCancelHandler extends YesHandler,NoHandler, CancelHandler{
	
}
