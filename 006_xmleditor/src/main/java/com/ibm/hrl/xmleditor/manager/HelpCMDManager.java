package com.ibm.hrl.xmleditor.manager;

/**
 * The UI Command Manager for Help Functions
 */
public interface HelpCMDManager extends UICMDManager {
}
