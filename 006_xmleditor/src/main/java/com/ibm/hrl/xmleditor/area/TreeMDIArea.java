package com.ibm.hrl.xmleditor.area;

/**
   The TreeMDIArea keeps track of open documents that are displayed
   as trees.
 */
public interface TreeMDIArea extends MDIArea {
}
