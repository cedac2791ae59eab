/*
 * Holds, for one insert point, whether insertion is enabled, which placements are permitted
 * (before, after, as child, replace, replace-keep), the names of insertable items and the related
 * item; each getter pairs with a setter.
 */
package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.item.XMLInsertable;

public interface InsertStatus {

    public boolean getEnabled();
    public boolean getInsertBefore();
    public boolean getInsertAfter();
    public boolean getInsertAsChild();
    public boolean getReplace();
    public boolean getReplaceKeep();
    /**
     * Gives names only; the related item itself comes from getItem.
     */
    public String[] getInsertableItems();
    public XMLInsertable getItem();

    public void setEnabled(boolean isEnabled);
    public void setInsertBefore(boolean canInsert);
    public void setReplace(boolean canReplace);
    public void setReplaceKeep(boolean canReplace);
    public void setInsertAfter(boolean canInsert);
    public void setInsertAsChild(boolean canInsert);
    public void setInsertableItems(String[] names);
    public void setItem(XMLInsertable aElement);

}
