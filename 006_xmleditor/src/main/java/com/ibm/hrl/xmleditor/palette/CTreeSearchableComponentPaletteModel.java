package com.ibm.hrl.xmleditor.palette;

import com.ibm.hrl.xmleditor.item.InsertableItem;
import com.ibm.hrl.xmleditor.item.ItemDescription;
import com.ibm.hrl.xmleditor.item.ViewableItem;
import com.ibm.hrl.xmleditor.util.search.CCaseSensitiveStringSearcher;
import com.ibm.hrl.xmleditor.util.search.ObjectConverter;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

/**
 * Tree palette model whose nodes are also registered with a case-sensitive searcher. It acts as
 * its own converter, so the searcher sees node text.
 */
public class CTreeSearchableComponentPaletteModel extends CTreeComponentPaletteModel implements TreeSearchableComponentPaletteModel, ObjectConverter {
  CCaseSensitiveStringSearcher m_searcher;//search based on this model objects
  ObjectConverter m_converter;//converts model objects to text

  /**
   * The searcher must exist before nodes are added. The root is filled from the searcher's order,
   * and m_originalItems is taken only after that.
   */
  public CTreeSearchableComponentPaletteModel(ViewableItem subject, InsertableItem[] components, ObjectConverter converter, ItemDescription desc, boolean showRootHandles, boolean labelIsItem) {
    super(subject, desc, showRootHandles, labelIsItem);
    m_converter = converter;
    m_searcher = new CCaseSensitiveStringSearcher(this);
    MutableTreeNode[] componentNames = new MutableTreeNode[components.length];
    for (int i = 0; i < components.length; i++)
      componentNames[i] = toTreeNode(components[i]);

    //register model objects so that they can be used in the search
    m_searcher.add(componentNames);
    setObjects();
    m_originalItems = elements(m_root);
  }

  /**
   * obj must be a DefaultMutableTreeNode. Its user object is passed to the converter given at
   * construction.
   */
  public String convertObjectToText(Object obj) {
    //the model object is encapsulated into a tree node
    //get the tree node user object (model object)
    //and convert it to text
    return m_converter.convertObjectToText(((DefaultMutableTreeNode) obj).getUserObject());
  }

  public Object search(String text) {
    return m_searcher.search(text);
  }

  /**
   * Child i of m_root is the i-th object held by the searcher.
   */
  private void setObjects() {
    Object[] objs = m_searcher.get();
    int size = objs.length;
    for (int i = 0; i < size; i++)
      //store the elements into the tree
      m_root.insert((MutableTreeNode) objs[i], i);
  }
}
