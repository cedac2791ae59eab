package com.ibm.hrl.xmleditor.manager;

import com.ibm.hrl.xmleditor.event.FileChangedListener;
import com.ibm.hrl.xmleditor.event.SelectionChangedListener;

/**
 * The UI Command Manager for Edit Functions
 */
public interface EditCMDManager extends UICMDManager, FileChangedListener, SelectionChangedListener {
}
