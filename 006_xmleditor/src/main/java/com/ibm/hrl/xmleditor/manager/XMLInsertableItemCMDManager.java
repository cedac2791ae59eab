/*
 * Declares a command manager for insertable XML items that also listens for file and selection
 * changes, handles mouse actions and exposes its edit view.
 */
package com.ibm.hrl.xmleditor.manager;

import com.ibm.hrl.xmleditor.action.MouseActionsHandler;
import com.ibm.hrl.xmleditor.event.FileChangedListener;
import com.ibm.hrl.xmleditor.event.SelectionChangedListener;
import com.ibm.hrl.xmleditor.item.CEditView;

public interface XMLInsertableItemCMDManager extends UICMDManager,
		FileChangedListener, SelectionChangedListener, MouseActionsHandler {
	public CEditView getEditView();
}
