package com.ibm.hrl.xmleditor.document;

import com.ibm.hrl.xmleditor.config.TreeMDIEditorConfig;
import com.ibm.hrl.xmleditor.util.ui.CLabelTreeEditor;

import javax.swing.DefaultCellEditor;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * A Swing JTree that can be edited
 *
 */
public class CEditableTree extends JTree implements EditableTree 
{
    
    /**
     * Constructor. Cells are edited with a label tree editor
     * built from the given configuration.
     */
    public CEditableTree(TreeMDIEditorConfig cfg)
    {
        super();
        
        // Tells the UI the model may be large, so it need not cache information for every row.
        setLargeModel(true);
        setEditable(true); // Default
        DefaultCellEditor editor = new CLabelTreeEditor(cfg);
        
        // Editing starts on a double click. A single click only selects.
        editor.setClickCountToStart(2);
        setCellEditor(editor);  
    }
    
    /**
     * Every path is editable.
     */
     public boolean isPathEditable(TreePath path)
     {
         // Returns true even after setEditable(false), unlike JTree's default, which defers to
         // isEditable.
         return true;
     }
}
