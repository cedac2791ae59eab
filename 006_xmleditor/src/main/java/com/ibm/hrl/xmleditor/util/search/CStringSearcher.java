package com.ibm.hrl.xmleditor.util.search;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.algorithms.Sorting;

import java.util.Enumeration;

/**
 * Do incremental string search for integral text data.
 */
public class CStringSearcher implements BinaryPredicate {
	/**
	 * objArray stays sorted ascending by converted text. objIndex maps each first-character slot
	 * to the first position in objArray with that first character, or -1 if there is none.
	 */
	Object[]		objArray;
	int[]			objIndex;
	int			m_max;
	int			m_min;
	ObjectConverter	m_converter;
	
	/**
	 * Constructor.
	 * 
	 * @param minpoint minimum code point
	 * @param maxpoint maximum code point
	 * @param c an object converter
	 */
	public CStringSearcher (int minpoint, int maxpoint, ObjectConverter c) {
		m_converter = c;
		m_max = maxpoint;
		m_min = minpoint;
		objArray = new Object[0];
		objIndex = initPointArray();
	}


	/**
	 * Get size of elements.
	 * 
	 * @return number of elements
	 */
	public int getSize() {
		return objArray.length;
	}

	
	/**
	 * Add elements to this searcher.
	 * 
	 * @param add an array of objects
	 */
	public synchronized void add(Object[] add) {
		// The index is rebuilt from scratch on every add and remove. Each call re-sorts all
		// entries.
		objIndex = this.initPointArray();
		objArray = add(objArray, add);
		buildIndexArray(objIndex, objArray);
	}

	
	/**
	 * Remove elements from this searcher.
	 * 
	 * @param remove an array of objects
	 */
	public synchronized void remove(Object[] remove) {
		objIndex = this.initPointArray();
		objArray = remove(objArray, remove);
		buildIndexArray(objIndex, objArray);
	}
	
	
	/**
	 * Search an element beginning with the keyword.
	 * 
	 * @param keyword a search keyword
	 * @return an object beginning with the keyword or "null"
	 */
	public synchronized Object search(String keyword) {
		if (keyword == null)
		  return null;
		String	key = keyword;
		int 	codepoint = firstCharOf(key);
		// Jump to the first entry sharing the key's first character, then scan forward. The sort
		// order lets the scan stop once a text sorts after the key.
		int	index = codepoint == -1 ? 0 : indexOf(codepoint);
		int	from = objIndex[index];
		if (from == -1)
		  return null;
		int	len = objArray.length;
		for (int i = from; i < len; i++) {
		  String	s = m_converter.convertObjectToText(objArray[i]);
		  if (s.startsWith(key))
		    return objArray[i];
		  else 
		  if (s.compareTo(key) > 0)
		    return null;
		  }

		return null;
	}
	

	/**
	 * Get elements.
	 * 
	 * @return an array of objects
	 */
	public Object[] get() {
		return objArray;
	}

	
	/**
	 * Get text representation of data.
	 * 
	 * @return a text representation
	 */
	public String toString() {
		int	len = objArray.length;
		String	s = "";
		for (int i = 0; i < len; i++)
		  s = s + m_converter.convertObjectToText(objArray[i]) + "\n";
		return s;
	}


	private int[] initPointArray () {
		int	len = indexNum();
		int[]	pointInfo = new int [len];
		for (int i = 0; i < len; i++)
		  pointInfo[i] = -1;
		return pointInfo;
	}


	private void buildIndexArray (int[] indexArray, Object[] orgArray) {
		int		len = orgArray.length;
		for (int i = 0; i < len; i++) {
		  Object	element = orgArray[i];
		  int		codepoint = firstCharOf(m_converter.convertObjectToText(element));
		  int		index = codepoint == -1 ? 0 : indexOf(codepoint);
		  // Records the start of a run; the inner loop then skips the rest of the run. Equal first
		  // characters are contiguous only because objArray is sorted.
		  if (indexArray[index] == -1)
		    indexArray[index] = i;
		  int		before = codepoint;
		  for (int j = i+1; j < len; j++) {
		    Object	next = orgArray[j];
		    if (firstCharOf(m_converter.convertObjectToText(next)) != before) {
		      i = j-1;
		      break;
		    } else if (len-1 == j) {
		      i = len-1;
		      break;
		    }
		  }
		}
	}
	

	/**
	 * Add elements to this searcher.
	 * 
	 * @param org an array of objects
	 * @param append an array of objects
	 */
	private Object[] add(Object[] org, Object[] append) {
		// Old and new entries are merged and fully re-sorted. Duplicates are kept.
		int	appendNum = append.length;
		int	orgNum = org.length;
		int	num = appendNum + orgNum;
		Array	array = new Array();
		int	i;
		for (i = 0; i < appendNum; i++) {
		  array.add(append[i]);
		  }
		for (i = 0; i < orgNum; i++) {
		  array.add(org[i]);
		  }
		Sorting.sort(array, this);
		Object[]	ret = new Object[num];
		int	n = 0;
		for (Enumeration e = array.elements(); e.hasMoreElements(); n++) {
		  ret[n] = e.nextElement();
		  }
		return ret;
	}

	
	private int firstCharOf (String s) {
		char [] charArray = s.toCharArray();
		if (charArray.length > 0) {
		  char c = charArray[0];
		  // Characters outside [m_min, m_max] report -1, sending them to slot 0.
		  return m_min <= (int) c && m_max >= (int) c ? (int) c : -1;
		} else
		  return -1;
	}

	
	private int indexOf (int codepoint) {
		if (codepoint == -1)
		  return 0;
		// With m_min 'a': 'a' gives 1 and 'z' gives 26. Slot 0 is reserved for -1.
		int index = codepoint - m_min + 1;
		return index;
	}

	
	private int indexNum () {
		// For 'a' to 'z': 26 letters + 1 shared slot = 27 entries.
		return m_max - m_min + 1 + 1;	// add one for special characters, i.e. the case "codepoint == -1".
	}

	
	private Object[] remove(Object[] data, Object[] remove) {
		int	removeNum = remove.length;
		int	orgNum = data.length;
		int	i, j, count = 0;
		// Matching is by identity (==), not equals(). Each entry of remove deletes at most one
		// occurrence, and data is modified in place.
		for (i = 0; i < removeNum; i++)
		  for (j = 0; j < orgNum; j++)
		    if (data[j] == remove[i]) {
		      data[j] = null;
		      count++;
		      break;
		    }
		Object[]	ret = new Object[orgNum - count];
		int	n= 0;
		for (j = 0; j < orgNum; j++)
		  if (data[j] != null)
		    ret[n++] = data[j];
		return ret;
	}


	/**
	 * Strict less-than for Sorting.sort. It is true only when n1's text sorts before n2's.
	 */
	public boolean execute(Object n1, Object n2) {
		return m_converter.convertObjectToText(n1).compareTo(m_converter.convertObjectToText(n2)) >= 0 ? false : true;
	}
}
