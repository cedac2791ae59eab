package com.ibm.hrl.xmleditor.util.search;

import java.util.Vector;

/**
 * Case-sensitive, performance-enhanced string searcher.
 * 
 * Use a CStringSearcher for upper-case-letter texts, and use another for lower-case-letter texts. 
 */
public class CCaseSensitiveStringSearcher implements ObjectConverter {
	CStringSearcher	m_UCStringSearcher;
	CStringSearcher	m_LCStringSearcher;
	ObjectConverter	m_oconverter;
	
	/** Default constructor. */
	public CCaseSensitiveStringSearcher() {
		// The searcher is its own default converter, so texts come from each object's toString().
		m_oconverter = this;
		m_UCStringSearcher = new CStringSearcher('A', 'Z', this);
		m_LCStringSearcher = new CStringSearcher('a', 'z', this);
	}


	/**
	 * Constructor.
	 * 
	 * @param converter a converter
	 */
	public CCaseSensitiveStringSearcher(ObjectConverter converter) {
		m_oconverter = converter;
		m_UCStringSearcher = new CStringSearcher('A', 'Z', converter);
		m_LCStringSearcher = new CStringSearcher('a', 'z', converter);
	}


	/**
	 * Add elements in this array.
	 * 
	 * @param array an array of objects
	 */
	public void add(Object[] array) {
		Vector	ucv = new Vector();
		Vector	lcv = new Vector();
		// Split by first character, so the upper-case searcher only ever holds texts starting with
		// 'A' to 'Z'. Everything else, including empty texts, goes to the lower-case searcher.
		toUCAndLC(ucv, lcv, array);
		Object[]	lca = new Object[lcv.size()];
		Object[]	uca = new Object[ucv.size()];
		lcv.copyInto(lca);
		ucv.copyInto(uca);
		m_UCStringSearcher.add(uca);
		m_LCStringSearcher.add(lca);
	}


	/**
	 * Convert an object to text.
	 * 
	 * @param object an object to be converted
	 */
	public String convertObjectToText(Object object) {
		return object.toString();
	}


	/**
	 * Determine code point of the first character of the text.
	 * 
	 * @param text a text
	 */
	private int firstCharOf (String text) {
		char [] chars = text.toCharArray();
		if (chars.length > 0)
		  return (int) chars[0];
		else
		  return -1;
	}

	
	/**
	 * Get strings (i.e. elements of this searcher).
	 * 
	 * @return an array of objects
	 */
	public Object[] get() {
		Object[]	lc = m_LCStringSearcher.get();
		Object[]	uc = m_UCStringSearcher.get();
		int		lcl = lc.length;
		int		ucl = uc.length;
		// Fresh array with upper-case entries first, then lower-case ones. Each half is in its
		// searcher's sorted order.
		Object[]	all = new Object[lcl + ucl];
		for (int i = 0; i < ucl; i++) {
		  all[i] = uc[i];
		  }
		for (int i = 0; i < lcl; i++) {
		  all[i + ucl] = lc[i];
		  }
		return all;
	}


	/**
	 * Get size of this searcher.
	 * 
	 * @return size
	 */
	public int getSize() {
		return m_LCStringSearcher.getSize() + m_UCStringSearcher.getSize();
	}

	
	/**
	 * Determine whether or not the specified charcter is an upper-case letter.
	 * 
	 * @param codepoint a character code point
	 * @return "true" if the character is an upper-case letter; otherwise "false"
	 */
	private boolean isUC(int codepoint) {
		if (codepoint >= (int) 'A' && codepoint <= (int) 'Z')
		  return true;
		else
		  return false;
	}

	
	/**
	 * Remove these elements from this searcher.
	 * 
	 * @param array an array of objects
	 */
	public void remove(Object[] array) {
		Vector	ucv = new Vector();
		Vector	lcv = new Vector();
		toUCAndLC(ucv, lcv, array);
		Object[]	lca = new Object[lcv.size()];
		Object[]	uca = new Object[ucv.size()];
		lcv.copyInto(lca);
		ucv.copyInto(uca);
		m_UCStringSearcher.remove(uca);
		m_LCStringSearcher.remove(lca);
	}


	/**
	 * Do index search.
	 * 
	 * @param text a search keyword
	 * @return an-object correcponding to the keyword or "null"
	 */
	public Object search(String text) {
		if (text == null)
		  return null;
		// An empty text gives -1, which is not upper case, so it is searched among the lower-case
		// entries.
		int codepoint = firstCharOf(text);
		if (isUC(codepoint)) 
		  return m_UCStringSearcher.search(text);
		else 
		  return m_LCStringSearcher.search(text);
	}

	
	/**
	 * To string.
	 * 
	 * @return texts
	 */
	public String toString() {
		return m_LCStringSearcher.toString() + m_UCStringSearcher.toString(); 
	}


	/**
	 * Divide the array into upper-case texts and lower-case texts.
	 * 
	 * @param uc vector for upper-case texts
	 * @param lc vector for lower-case texts
	 * @param array an array of objects
	 */
	private void toUCAndLC(Vector uc, Vector lc, Object[] array) {
		if (array == null)
		  return;
		int	len = array.length;
		for (int i = 0; i < len; i++) {
		  // For an empty text, -1 cast to char becomes 0xFFFF, which is outside 'A' to 'Z', so the
		  // object goes to the lower-case vector.
		  if (isUC((char) this.firstCharOf(m_oconverter.convertObjectToText(array[i]))))
		    uc.addElement(array[i]);
		  else
		    lc.addElement(array[i]);
		  }
	}
}
