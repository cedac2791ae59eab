package com.ibm.hrl.xmleditor.manager;

import com.ibm.hrl.xmleditor.event.FileChangedListener;

/**
 * The UI Command Manager for File Functions
 */
public interface FileCMDManager extends UICMDManager, FileChangedListener {
}
