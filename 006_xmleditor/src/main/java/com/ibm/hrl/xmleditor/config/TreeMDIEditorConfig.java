/*
 * Combines the title settings of MDIEditorConfig with TreeMDIEditorLook, adding no members.
 */
package com.ibm.hrl.xmleditor.config;

public interface TreeMDIEditorConfig extends MDIEditorConfig, TreeMDIEditorLook {
}
