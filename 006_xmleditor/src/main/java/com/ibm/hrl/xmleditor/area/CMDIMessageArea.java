/*
 * Shows reported messages as rows in a single-selection Swing list backed by a list model, so each
 * report appends a row and clear empties the view. The constructor sets up the list's border,
 * renderer and mouse listener, then registers the list with the config. Double-clicking a row
 * calls handle on the selected message, and get copies the model into a new array in display
 * order.
 */
package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.msg.CMsg;
import com.ibm.hrl.xmleditor.msg.Msg;
import com.ibm.hrl.xmleditor.util.ui.CListRenderer;
import com.ibm.hrl.xmleditor.util.ui.CSwingFactory;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

public class CMDIMessageArea implements MDIMessageArea
{

  private JList            m_List;
  /**
   * This model is shared by the list view and by the report, clear and get methods, so appending
   * here is what makes a message appear on screen.
   */
  private DefaultListModel m_model = new DefaultListModel();

  public CMDIMessageArea(XMLEditorConfig config)
  {
    super();
    m_List = new List(this, m_model);
    m_List.setBorder(CSwingFactory.loweredBorder);
    m_List.addMouseListener(new MessageListener(this, m_List));

    m_List.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // A zero minimum size lets an enclosing layout or split pane shrink the list completely.
    m_List.setMinimumSize(new Dimension(0, 0));

    CListRenderer renderer = new CListRenderer();
    m_List.setCellRenderer(renderer);

    config.registerMessageArea(m_List);
  }

  protected JComponent getMessageArea()
  {
    return m_List;
  }

  public JComponent getView()
  {
    return m_List;
  }

  public void report(String str)
  {
    // Plain strings are wrapped as a message with the "Error: " prefix argument, so every string
    // report is treated as an error.
    report(new CMsg(str, "Error: "));
  }

  public void report(Msg msg)
  {
    m_model.addElement(msg);
  }

  public void report(Msg[] msgs)
  {
    // Messages are appended in array order, and a null array throws NullPointerException.
    for (int i = 0; i < msgs.length; i++)
    {
      report(msgs[i]);
    }
  }

  public void report(Msg msg, boolean beep)
  {
    report(msg);
    if (beep)
    {
      beep();
    }
  }

  public void beep()
  {
    m_List.getToolkit().beep();
  }

  public void clear()
  {
    m_model.removeAllElements();
  }

  public Msg[] get()
  {
    // The array is sized from the model and then filled by copyInto, so an empty model yields a
    // zero-length array.
    Msg[] a = new Msg[m_model.size()];
    m_model.copyInto(a);

    return a;
  }

  public void setPreferredSize(Dimension d)
  {
    m_List.setPreferredSize(d);
  }

  private static class List extends JList
  {
    
    private CMDIMessageArea area;

    public List(CMDIMessageArea area, ListModel model)
    {
      super(model);
      this.area = area;
    }
  }
  public static class MessageListener extends MouseAdapter
  {
    private CMDIMessageArea area;
    private JList           list;

    public MessageListener(CMDIMessageArea area, JList list)
    {
      this.area = area;
      this.list = list;
    }

    /**
     * A double click hands the selected message to its own handler.
     */
    public void mouseClicked(MouseEvent me)
    {
      // The selection is read on every click, and single selection mode means there is at most one
      // selected row.
      Msg sel = (Msg) list.getSelectedValue();
      if (me.getClickCount() == 1)
      {
      }
      else if (me.getClickCount() == 2)
      {
        // A double click with nothing selected leaves sel null, so nothing is handled.
        if (sel != null)
        {
          sel.handle();
        }
      }
    }

    public void mousePressed(MouseEvent me)
    {
    }

    public void mouseReleased(MouseEvent me)
    {
    }
  }
}
