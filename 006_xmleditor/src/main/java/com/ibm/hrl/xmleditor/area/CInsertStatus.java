/*
 * Records, for one `XMLInsertable` item, which insertion modes are allowed: before, after,
 * replace, replace keeping children, and as child. It also holds an array of insertable item
 * names. Each mode has a value flag and a matching Computed flag, and every mode setter sets both.
 * A caller can therefore tell a mode that was never decided (Computed false) from one decided as
 * not allowed. `reset` clears every flag but keeps the item and the names array.
 */
package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.item.XMLInsertable;

public class CInsertStatus implements InsertStatus {
 
    /**
     * These two public hints are changed directly by callers; within this class only `reset`
     * clears them.
     */
    public boolean          maybeChild = false;
    public boolean          maybeBrother = false;
    private boolean         before = false;
    private boolean         after = false;
    private boolean         replace = false;
    private boolean         replacekeepchildren = false;
    private boolean         aschild = false;
    private boolean         beforeComputed = false;
    private boolean         afterComputed = false;
    private boolean         replaceComputed = false;
    private boolean         replacekeepchildrenComputed = false;
    private boolean         aschildComputed = false;
    private boolean         enabled = false;
    
    XMLInsertable           item;
    String[]                insertableItems;
    
    /**
     * The names array starts empty rather than null, so `toString` and callers can loop over it
     * before any names are set.
     */
    public CInsertStatus() { insertableItems = new String[0]; }
    public CInsertStatus(XMLInsertable item) {  this(); this.item = item; }
    
    /**
     * Clearing the Computed flags makes every mode undecided again, so the next computation must
     * call each setter anew.
     */
    public void reset() {
        maybeChild = maybeBrother = enabled = false;
        replace = replacekeepchildren = after = before = aschild = false;
        replaceComputed = replacekeepchildrenComputed = 
        afterComputed = beforeComputed = aschildComputed = false;
        
        // insertableItems is not reset here
    }
    
    public boolean  getEnabled() { return enabled; } 
    public boolean  getInsertBefore() { return before; }
    public boolean  getReplace() { return replace; }
    public boolean  getReplaceKeep() { return replacekeepchildren; }
    public boolean  getInsertAfter() { return after; }
    public boolean  getInsertAsChild() { return aschild; }
    public boolean  getInsertBeforeComputed() { return beforeComputed; }
    public boolean  getReplaceComputed() { return replaceComputed; }
    public boolean  getReplaceKeepComputed() { return replacekeepchildrenComputed; }
    public boolean  getInsertAfterComputed() { return afterComputed; }
    public boolean  getInsertAsChildComputed() { return aschildComputed; }
   
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setInsertBefore(boolean before) { 
        this.before = before; beforeComputed = true; }
    public void setReplace(boolean replace) { 
        this.replace = replace; replaceComputed = true; }
    public void setReplaceKeep(boolean replacekeepchildren) { 
        this.replacekeepchildren = replacekeepchildren; 
        replacekeepchildrenComputed = true; }
    public void setInsertAfter(boolean after) { 
        this.after = after; afterComputed = true; }
    public void setInsertAsChild(boolean aschild) { 
        this.aschild = aschild; aschildComputed = true; }
    
    public String[] getInsertableItems() { return insertableItems; }
    public void setInsertableItems(String[] insertableItems) {
        this.insertableItems = insertableItems;
    }   
    
    public XMLInsertable getItem() { return item; }
    public void setItem(XMLInsertable item) { this.item = item; }
    
    /**
     * Builds the item's text on the first line and the names space-separated on the next. For an
     * item printing as "x" with names {"a","b"}, the result is "name = x\na b " (with a trailing
     * space).
     */
    public String toString() {
        String str = new StringBuffer("name = ").append(item).append("\n").toString();

        for (int i = 0; i < insertableItems.length; i++) {
            str = new StringBuffer(str).append(insertableItems[i]).
            		append(" ").toString();
        }
        return(str);
    }
}
