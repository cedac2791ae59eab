/*
 * Button that never grows past its preferred size and reports left alignment, so box layouts
 * neither stretch it nor centre it. add(Action) turns the button itself into a view of an Action.
 * It copies the action's name, icon and enabled state and forwards clicks to it. A property
 * listener then mirrors later changes.
 */
package com.ibm.hrl.xmleditor.util.ui;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public class CFixedButton extends JButton {

  public CFixedButton() {
    super();
  }
  public CFixedButton(String label , Dimension d ) {
    super(label);
    setPreferredSize(d);
  }
  /**
   * Returning the preferred size stops BoxLayout from stretching the button to fill spare space.
   */
  public Dimension getMaximumSize(){
    return getPreferredSize();
  }
  public float getAlignmentX() { return 0.0f; }
  
  // configures this button from the given action and returns it
  public JButton add(Action a) {
    JButton b = this;

    b.setText((String) a.getValue(Action.NAME));
    b.setIcon((Icon)a.getValue(Action.SMALL_ICON));
    b.setHorizontalTextPosition(SwingConstants.CENTER);
    b.setVerticalTextPosition(SwingConstants.BOTTOM);
    b.setEnabled(a.isEnabled());
    
    b.addActionListener(a);

    // Every call registers another listener on the action. Without this listener, later changes to
    // the action's name, icon or enabled state would not reach the button.
    a.addPropertyChangeListener(createActionChangeListener(b));
    
    return b;
    
  }
  protected PropertyChangeListener createActionChangeListener(JButton b){
    return new ActionChangedListener(b);
  }
  
  private class ActionChangedListener implements PropertyChangeListener{
    JButton button;

    ActionChangedListener(JButton b){button=b;}
    public void propertyChange(PropertyChangeEvent e){
      String propertyName = e.getPropertyName();
      
      if (e.getPropertyName().equals(Action.NAME)){
        String text = (String)e.getNewValue();
        button.setText(text);
        button.repaint();
        
       }  
      
      else if (propertyName.equals("enabled")){
        Boolean enabledState = (Boolean)e.getNewValue();
        button.setEnabled(enabledState.booleanValue());
        button.repaint();
      }
      else if (e.getPropertyName().equals(Action.SMALL_ICON)) {
        Icon icon = (Icon)e.getNewValue();
        button.setIcon(icon);
        button.invalidate();
        button.repaint();
        
      }  
    }
  }
}
