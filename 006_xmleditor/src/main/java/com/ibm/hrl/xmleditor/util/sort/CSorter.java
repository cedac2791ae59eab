package com.ibm.hrl.xmleditor.util.sort;

import com.ibm.hrl.xmleditor.util.CUtil;
import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.adapters.ObjectArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.util.Vector;

/**
 * Generic sorter.
 */
public class CSorter {
  
  /**
   * Sort the specified objects by the given predicate.
   * @param array objects
   * @param predicate a predicate
   * @return sorted objects
   */
  static public Object[] sort(Object[] array, BinaryPredicate predicate) {
	ObjectArray jglarray = new ObjectArray(array);
	Sorting.sort(jglarray, predicate);
	// The sorted order is written back into the caller's array, which is also returned.
	for (int i = 0; i < array.length; i++)
	  array[i] =  jglarray.at(i);
	return array;
  }

  
  /**
   * Sort the specified objects by the given predicate.
   * @param array objects
   * @param predicate a predicate
   * @return sorted objects
   */
  static public Vector sort(Vector array, BinaryPredicate predicate) {
	ObjectArray jglarray = new ObjectArray(CUtil.toArray(array));
	Sorting.sort(jglarray, predicate);
	int	size = array.size();
	// The vector passed in is reordered in place and returned.
	for (int i = 0; i < size; i++)
	  array.setElementAt(jglarray.at(i), i);
	return array;
  }

  
  /**
   * Sort the specified objects by their string order.
   * @param array objects
   * @return sorted objects
   */
  static public Object[] sort(Object[] array) {
	ObjectArray jglarray = new ObjectArray(array);
	Sorting.sort(jglarray, new LessString());
	for (int i = 0; i < array.length; i++)
	  array[i] =  jglarray.at(i);
	return array;
  }

  
  /**
   * Sort the specified objects by their string order.
   * @param array objects
   * @return sorted objects
   */
  static public Vector sort(Vector array) {
	ObjectArray jglarray = new ObjectArray(CUtil.toArray(array));
	Sorting.sort(jglarray,new LessString());
	int	size = array.size();
	for (int i = 0; i < size; i++)
	  array.setElementAt(jglarray.at(i), i);
	return array;
  }

  
  /**
   * Sort the specified array of strings with a pre-defined order. 
   * @param predefined an array of pre-defined strings
   * @param dollary an array of strings
   * @return predefined string set
   */
  static public Vector sortNames(Vector predefined, Vector dollary) {
	if (predefined == null)
	  return sortStringVector(dollary);
	
	// Names in predefined come first, in predefined order. Remaining entries of dollary follow in
	// their existing order, unsorted. Matched names are removed from dollary itself.
	Vector	v = new Vector();
	for (int i = 0; i < predefined.size(); i++) {
	  String	name =  (String) predefined.elementAt(i);
	  int index = dollary.indexOf(name);
	  if (index >= 0) {
	    v.addElement(name);
	    dollary.removeElementAt(index);    
	  }
	}

	for (int i = 0; i < dollary.size(); i++)
	  v.addElement(dollary.elementAt(i));
	return v;
  }

  
  /**
   * Sort a vector of strings. 
   */
  static public Vector sortStringVector(Vector vector) {
	String[] array = new String[vector.size()];
	vector.copyInto(array);
	heapSort(array);
	// The vector is sorted in place. A null element makes compareTo throw.
	vector.removeAllElements();
	vector.ensureCapacity(array.length);
	for (int i = 0; i < array.length; i++) {
	  vector.addElement(array[i]);
	}
	return vector;
  }

  
  /**
   * Sift-down for a max-heap over the first N entries. Children of r are 2r+1 and 2r+2, e.g. r=1
   * gives 3 and 4.
   */
  static private void fall(String[] source, int N, int r) {
	int	j = 2 * r + 1;
	if (j >= N)
	  return;
	if (j + 1 < N && source[j].compareTo(source[j+1]) < 0)
	  j = 2 * r + 2;
	if (source[r].compareTo(source[j]) < 0) {
	  String tmp = source[r];
	  source[r] = source[j];
	  source[j] = tmp;
	  fall(source, N, j);
	}
  }
  

  static public void heapSort(String[] source) {
	// Starting at length/2 is harmless: fall returns at once for nodes without children, including
	// on an empty array.
	int i = source.length / 2;
	while (i >= 0)
	  fall(source, source.length, i--);
	i = source.length - 1;
	// Move the current maximum to the end and shrink the heap, giving ascending order. Equal
	// strings may change relative order.
	while (i > 0) {
	  String tmp = source[0];
	  source[0] = source[i];
	  source[i] = tmp;
	  fall(source, i, 0);
	  i--;
    	}
  }
}
