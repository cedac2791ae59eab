/*
 * Non-modal dialog for finding elements in the editor tree. The user picks an element type from
 * the DTD, optionally one of its attributes and a value, then steps to the next or previous match
 * relative to a starting item. set() records that item's tree row and collects every element with
 * the chosen tag name. NextAction and PreviousAction first call updateFind(), then compare each
 * candidate's tree row with the starting row and test it with found(). They select the match or
 * beep. set() must run before either action, because both read m_doc and m_nodes.
 */
package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.action.ActionGroup;
import com.ibm.hrl.xmleditor.action.CActionGroup;
import com.ibm.hrl.xmleditor.action.CCancelAction;
import com.ibm.hrl.xmleditor.action.CUIGroupAction;
import com.ibm.hrl.xmleditor.action.CancelHandler;
import com.ibm.hrl.xmleditor.action.PerformActionGroup;
import com.ibm.hrl.xmleditor.action.UIActionInterface;
import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeEditor;
import com.ibm.hrl.xmleditor.extension.handler.XMLAttributeHandler;
import com.ibm.hrl.xmleditor.extension.handler.XMLItemHandler;
import com.ibm.hrl.xmleditor.item.XMLInsertable;
import com.ibm.hrl.xmleditor.item.XMLInsertableElement;
import com.ibm.hrl.xmleditor.util.sort.CSorter;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.w3c.dom.NodeList;

public class CFindDialog extends CUIGroupAction implements CancelHandler{

  /**
   * elCB lists the sorted element handlers; atCB lists ANY followed by the attribute handlers of
   * the selected element.
   */
  protected JComboBox elCB, atCB;
	
  
  protected JPanel edP, inputsP, valP;
  protected JTextField valTF;
  protected XMLAttributeEditor ed;
  
  protected CDialog m_dialog;
  protected Frame m_frame;
  protected ActionGroup m_ag;
  protected PerformActionGroup m_pag;
  protected XMLEditorConfig m_cfg;
  protected MessageArea m_reporter;
  protected UIActionInterface m_nextAction, m_previousAction;
  protected String findEl;
  
  /**
   * Elements whose tag name is findEl, as returned by getElementsByTagName when set() last ran.
   */
  NodeList m_nodes;
  int m_nodesLen;
  int m_current;
  /**
   * Tree row of m_item, the pivot that decides which matches count as after or before it.
   */
  int m_itemRow;
  XMLInsertable m_item;
  XMLDocument m_doc;
  /**
   * ANY in the attribute combo means any element of the chosen type matches, whatever its
   * attributes.
   */
  protected static final String ANY = "ANY";
  protected String[] ANY_ARRAY = {ANY};
  /**
   * Shared model containing only ANY, shown when the selected element has no attributes.
   */
  protected DefaultComboBoxModel EMPTY_MODEL = new DefaultComboBoxModel(ANY_ARRAY);
  
  public CFindDialog (Frame frame, PerformActionGroup pag, XMLEditorConfig cfg, MessageArea reporter) {
	    super(pag,"Find",null, "Find");

		m_cfg=cfg;
		m_pag=pag;
		m_frame=frame;
		m_reporter=reporter;
        JComponent elLabel = new JLabel("Element");
        JComponent atLabel = new JLabel("Attribute");
        JComponent valLabel = new JLabel("Value");


        elLabel.setFont(CSwingFactory.boldFont);
        atLabel.setFont(CSwingFactory.boldFont);
        valLabel.setFont(CSwingFactory.boldFont);

        // Panels Structure
        elCB = new JComboBox();
        // Must run before setAttributes(), which reads elCB's selected item to decide which
        // attributes to list.
        setElements();
        // Choosing another element rebuilds the attribute combo through AttributeUpdater.
        elCB.addActionListener( new AttributeUpdater());
        JPanel elP = new JPanel(new BorderLayout(10, 2));
        elP.add(elLabel,BorderLayout.NORTH);
        elP.add(elCB,BorderLayout.CENTER);
        
        atCB = new JComboBox();
        setAttributes();
        JPanel atP = new JPanel(new BorderLayout(10, 2));
        atP.add(atLabel,BorderLayout.NORTH);
        atP.add(atCB,BorderLayout.CENTER);
        
        valTF = new JTextField(20);
        JPanel valP =new JPanel(new BorderLayout(10, 2));
        valP.add(valLabel,BorderLayout.NORTH);
        valP.add(valTF,BorderLayout.CENTER);

        JPanel inputsP = new JPanel(new BorderLayout(5, 5));
        inputsP.add(elP, BorderLayout.NORTH);
        inputsP.add(atP, BorderLayout.CENTER);
        inputsP.add(valP, BorderLayout.SOUTH);
        inputsP.setBorder(CSwingFactory.etchedBorder10);

        // Actions
         m_ag =  new CActionGroup();
         m_ag.add(m_nextAction= new NextAction(this));
         m_ag.add(m_previousAction= new PreviousAction(this));
        m_ag.add(new CCancelAction(m_pag,this));

        // Next, Previous and Cancel are passed to CDialog as one action group. The dialog is
        // non-modal, so the editor stays usable while it is open.
        m_dialog = new CDialog(frame, "Find", inputsP, m_ag, this);
        m_dialog.setModal(false);
        
		
	}
  public void cancel() {
    m_dialog.close();
  }
  public void actionPerformed() {
    m_dialog.show(m_frame,false);
  }
  
  /**
   * Looks up one handler per DTD element name, sorts them with CSorter and installs them as elCB's
   * model. The combo therefore holds handlers, and later code reads names from them through
   * getItemName().
   */
  protected void setElements(){
    String[] elementsName = m_cfg.getEditorDTD().getElementsName();
    Vector v = new Vector ();

    for (int i=0;i<elementsName.length;i++)
       v.addElement(m_cfg.getElementHandler(elementsName[i]));
       
    Object[] elements = new Object[v.size()];
    v.copyInto(elements);
    Object[] sortedElements = CSorter.sort(elements);
    elCB.setModel(new DefaultComboBoxModel(sortedElements));
    
  }
  /**
   * With attributes id and type, the model becomes [ANY, handler(id), handler(type)]. With no
   * attributes, the combo is disabled and shows EMPTY_MODEL.
   */
  void setAttributes(){
    String elName =((XMLItemHandler) elCB.getSelectedItem()).getItemName();
  	String[] attributesName = m_cfg.getItemHandler(elName).getAttributesOrder(null);
  	
  	if (attributesName.length==0){
       atCB.setModel(EMPTY_MODEL);
       atCB.setEnabled(false);
  	   return;
  	 }
    atCB.setEnabled(true);

  	Object[] attributes = new Object [attributesName.length +1];
  	attributes[0]=ANY;
  	for (int i=0;i<attributesName.length;i++)
  	  attributes[i+1]= m_cfg.getAttributeHandler(elName,attributesName[i]);
  	
  	atCB.setModel(new DefaultComboBoxModel(attributes));
    
  }
  /**
   * Captures the search context. Matches are kept in getElementsByTagName order, and the start
   * item's row is stored for the Next and Previous comparisons.
   */
  public void set(XMLInsertable item, XMLDocument doc) {

	m_item=item;
	m_doc=doc;
	findEl= ((XMLItemHandler) elCB.getSelectedItem()).getItemName();
	
    m_itemRow = m_doc.tree().getRowForPath(new TreePath(m_doc.model().getPathToRoot(m_item)));
	m_nodes=m_doc.getDocument().getElementsByTagName(((XMLItemHandler) elCB.getSelectedItem()).getItemName());
    m_nodesLen= m_nodes.getLength();
  }
  /**
   * The disabled and ANY cases accept every element. Otherwise the attribute value must equal the
   * text field exactly. A null attribute value matches only an empty field, so "" finds elements
   * lacking the attribute.
   */
  protected boolean found(XMLInsertableElement el){
  	boolean found=false;
  	String atName;
  	
  	if (!atCB.isEnabled() || atCB.getSelectedItem().toString().equals(ANY))
  	  return true;
  	
  	atName= ((XMLAttributeHandler) atCB.getSelectedItem()).getName();
  	String atValue = el.getAttribute(atName);
  	if ((atValue == null && valTF.getText().equals("")) ||
  	    (atValue != null && atValue.equals(valTF.getText()))	   )   	
  	  found = true;
  	  
  	return found;
  }
  /**
   * Re-collects m_nodes only when the element selection differs from findEl, keeping the same
   * starting item.
   */
  protected void updateFind(){
  	if (!((XMLItemHandler) elCB.getSelectedItem()).getItemName().equals(findEl))
  	  set(m_item, m_doc);
  }
  protected static class NextAction extends CUIGroupAction{

    private CFindDialog dialog;

    public  NextAction(CFindDialog dialog) {
     super(dialog.m_pag, "Next", null,"Next");
     this.dialog=dialog;
    }
   public int getMnemonic(){return KeyEvent.VK_N;
  } 

  /**
   * Returns the first candidate in list order whose row is below m_itemRow and which passes
   * found(). With a start row of 10 and candidates at rows 3, 12 and 15, it selects row 12.
   */
  public void actionPerformed() {
    
    int i;
    
    dialog.updateFind();
    
    
	for(i=0;i<dialog.m_nodesLen;i++) {
		XMLInsertableElement el = (XMLInsertableElement) dialog.m_nodes.item(i);
		int row = dialog.m_doc.tree().getRowForPath(new TreePath(dialog.m_doc.model().getPathToRoot(el)));
        if (row > dialog.m_itemRow && dialog.found(el))
            break;
	}
	
	  // The loop breaks at a match, so i equals m_nodesLen only when nothing qualified.
	  if (i < dialog.m_nodesLen) {
        dialog.m_doc.select((XMLInsertable) dialog.m_nodes.item(i));
	  } else {
		dialog.m_reporter.beep();
	  }
  }
  
  }
  protected static class PreviousAction extends CUIGroupAction{

    private CFindDialog dialog;

    public  PreviousAction(CFindDialog dialog) {
     super(dialog.m_pag, "Previous", null,"Previous");
     this.dialog=dialog;
    }
   public int getMnemonic(){return KeyEvent.VK_P;
  } 

  /**
   * Walks backwards and takes the first candidate above m_itemRow that passes found(). With a
   * start row of 10 and candidates at rows 3, 7 and 12, it selects row 7.
   */
  public void actionPerformed() {
    
    int i;
    
    dialog.updateFind();

    
	for(i=dialog.m_nodesLen-1; i >= 0; i--) {
		XMLInsertableElement el = (XMLInsertableElement) dialog.m_nodes.item(i);
		int row = dialog.m_doc.tree().getRowForPath(new TreePath(dialog.m_doc.model().getPathToRoot(el)));
        // The row >= 0 test skips elements with no visible row, for which JTree.getRowForPath
        // returns -1.
        if (row >= 0 && row < dialog.m_itemRow && dialog.found(el))
            break;
	}
	
	  if (i >= 0) {
          dialog.m_doc.select((XMLInsertable) dialog.m_nodes.item(i));
	  } else {
	  	dialog.m_reporter.beep();
	  }
  }
  }

  protected class EditorUpdater implements ActionListener {
    
    public void actionPerformed(ActionEvent event){ 
      
      // remove previous ed
      if (ed!=null){
        edP.remove(ed.getView());
        ed=null;		    	
      }	         	

      if (atCB.getSelectedItem() != null && !atCB.getSelectedItem().toString().equals(ANY)) {
    	    String elName = ((XMLItemHandler) elCB.getSelectedItem()).getItemName();
    	    String atName = ((XMLAttributeHandler) atCB.getSelectedItem()).getName();
    	    XMLAttributeHandler h = m_cfg.getAttributeHandler(elName,atName);
            ed = h.getEditor();   
    	  
          if (ed!=null) {
            edP.add(ed.getView());
          } 
      }
      	         	
      if (ed==null) { 
        inputsP.remove(valP);
      }
      else {
        inputsP.add(valP);
      }
      m_dialog.pack();
        		
    }		
}
  /**
   * Rebuilds the attribute combo each time the element combo fires an action.
   */
  protected class AttributeUpdater implements ActionListener {
    
    public void actionPerformed(ActionEvent event){ 
    	setAttributes();
     }
   }


}
