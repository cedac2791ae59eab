package com.ibm.hrl.xmleditor.item;

/**
 * This implementation returns just the item name and the item name as 
 * tooltip.
 */
public class CItemDescription implements ItemDescription {

	/**
	 * In this implementation, we will simply use the item name.
	 */
	public String getDescriptionForItem(InsertableItem item) {
		// A null item gives empty text, so callers need not check for null.
		if (item == null) return "";
		return item.getItemName();
	}
	/**
	 * For every item we return its name as tooltip.
	 */
	public String getToolTipForItem(InsertableItem item) {
		if (item == null) return "";
		return item.getItemName();
	}
	// default edit ability, anything goes
	public boolean getEditable(InsertableItem item) {
		// This default treats every item as editable and valid.
		return true;
	}
	// default valid ability, anything goes
	public boolean getValid(InsertableItem item) {
		return true;
	}
}
