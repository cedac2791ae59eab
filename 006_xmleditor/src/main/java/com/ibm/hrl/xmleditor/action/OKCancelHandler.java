package com.ibm.hrl.xmleditor.action;

/**
 * Interface for handling OK and Cancel actions.
 */
public interface OKCancelHandler extends OKHandler,CancelHandler {
}
