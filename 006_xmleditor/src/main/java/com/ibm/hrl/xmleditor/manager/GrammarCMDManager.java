package com.ibm.hrl.xmleditor.manager;

/**
 * The UI Command Manager for Grammar editing extensions
 */
public  interface GrammarCMDManager  extends  UICMDManager {
}
