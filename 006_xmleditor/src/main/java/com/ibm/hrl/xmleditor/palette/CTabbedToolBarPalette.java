/*
 * A tabbed palette in which each subject of the model becomes a CToolBarComponentPalette tab. When
 * there is exactly one tab, the view is that palette's component without the tab strip.
 */
package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.item.ViewableItem;

import java.awt.Component;
import java.util.Enumeration;

public class CTabbedToolBarPalette
	extends CTabbedComponentPalette
	implements TabbedToolBarPalette {

	/**
	 * Holds the same config as the parent's field, which this class cannot reach because it is
	 * package-private there.
	 */
	XMLEditorConfig m_look;
	
	public CTabbedToolBarPalette(
		ComponentPaletteModel model,
		XMLEditorConfig look) {
		this(look);
		add(model);
	}
	
	public CTabbedToolBarPalette(XMLEditorConfig look) {
		super(look);
		m_look = look;
	}


	protected void add(ComponentPaletteModel model) {
		// Subjects come from getSubjects, and each subject's own model builds a toolbar palette
		// whose tab is added through the parent.
		Enumeration subjects = model.getSubjects();
		while (subjects.hasMoreElements()) {
			ViewableItem viewableItem = (ViewableItem) subjects.nextElement();
			ComponentPaletteModel paletteModel = model.getComponentPalette(viewableItem);
			ComponentPalette palette = new CToolBarComponentPalette(paletteModel, m_look);
			add(viewableItem, palette);
		}
	}

	public Component getView() {
		// With exactly one tab, the single palette's component is returned so no tab strip is
		// shown; with zero tabs or several, the tabbed pane itself is returned.
		if(m_tabbedPane.getTabCount() == 1) return m_tabbedPane.getComponentAt(0);
		return super.getView();
	}
}
