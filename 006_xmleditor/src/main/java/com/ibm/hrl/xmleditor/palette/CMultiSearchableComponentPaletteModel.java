/*
 * Abstract base for a palette model made of several searchable palette models, each stored under a
 * subject item. As in the plain multi-model, two parallel vectors keep subjects and models at
 * matching positions. getComponentPalette resolves a subject through the searchable lookup.
 * Subclasses supply the rest of the model, including how plain palette models are added.
 */
package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.ItemDescription;
import com.ibm.hrl.xmleditor.item.ViewableItem;

import java.util.Enumeration;
import java.util.Vector;

public abstract class CMultiSearchableComponentPaletteModel implements
		MultiSearchableComponentPaletteModel {

	Vector m_SearchableComponentPaletteModels;
	Vector m_SearchableComponentPaletteModelsSubjects;

	public CMultiSearchableComponentPaletteModel() {
		m_SearchableComponentPaletteModels = new Vector();
		m_SearchableComponentPaletteModelsSubjects = new Vector();
	}

	public Enumeration getSubjects() {
		return m_SearchableComponentPaletteModelsSubjects.elements();
	}

	/**
	 * @param Subject
	 */
	public SearchableComponentPaletteModel getSearchableComponentPalette(
			ViewableItem Subject) {
		// Matches with equals; a subject that was never added gives -1, and elementAt then throws.
		int index = m_SearchableComponentPaletteModelsSubjects
				.indexOf(Subject);
		return (SearchableComponentPaletteModel) m_SearchableComponentPaletteModels
				.elementAt(index);
	}

	public ComponentPaletteModel getComponentPalette(ViewableItem Subject) {
		return getSearchableComponentPalette(Subject);
	}

	/**
	 * @param subject
	 * @param scmp
	 */
	public void addComponentPalette(ViewableItem subject,
			SearchableComponentPaletteModel scmp) {
		m_SearchableComponentPaletteModelsSubjects.addElement(subject);
		m_SearchableComponentPaletteModels.addElement(scmp);
	}

	/**
	 * Counts the stored searchable models; getSize is left to subclasses and need not agree with
	 * it.
	 */
	public int size() {
		return m_SearchableComponentPaletteModels.size();
	}

	public Enumeration elements() {
		return m_SearchableComponentPaletteModelsSubjects.elements();
	}

	public abstract int getSubjectsNum();

	/**
	 * @param subject
	 * @param cpm
	 */
	public abstract void addComponentPalette(ViewableItem subject,
			ComponentPaletteModel cpm);

	public abstract ViewableItem getSubject();

	public abstract InsertableItem[] getInsertableItems();

	/**
	 * @param i
	 */
	public abstract Object getElementAt(int i);

	public abstract int getSize();

	public abstract void registerComponents(Vector v);

	public abstract ItemDescription getItemDescription();

}
