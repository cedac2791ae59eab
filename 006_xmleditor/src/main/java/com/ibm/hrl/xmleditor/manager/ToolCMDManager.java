package com.ibm.hrl.xmleditor.manager;

import com.ibm.hrl.xmleditor.event.FileChangedListener;
import com.ibm.hrl.xmleditor.event.SelectionChangedListener;

/**
 * The UI Command Manager for Tool functions
 */
public interface ToolCMDManager extends UICMDManager, SelectionChangedListener,
  FileChangedListener {
}
