package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.msg.CMsg;
import com.ibm.hrl.xmleditor.msg.Msg;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Keeps at most one message per name. Reporting under an existing name replaces the earlier
 * message.
 */
public class CNamedMessageArea implements NamedMessageArea
{

  private Hashtable m_model = new Hashtable(3);

  /**
   * Constructor for message area.
   */
  public CNamedMessageArea()
  {
    super();
  }

  public Msg getNamedMessage(String name)
  {
    // Hashtable rejects null keys, so a null name throws NullPointerException here.
    return (Msg) m_model.get(name);
  }

  public int getNumOfMsgs()
  {
    return m_model.size();
  }

  /**
   * Stores the text under the given name; a null text removes the entry.
   */
  public void report(String name, String str)
  {
    // A null name is ignored, because Hashtable cannot store a null key.
    if (name == null)
    {
      return;
    }

    if (str == null)
    {
      m_model.remove(name);
      return;
    }

    report(name, new CMsg(str, "Error: "));
  }

  /**
   * Stores the message under the given name; a null message removes the entry.
   */
  public void report(String name, Msg msg)
  {
    if (name == null)
    {
      return;
    }

    if (msg == null)
    {
      m_model.remove(name);
      return;
    }

    m_model.put(name, msg);
  }

  public void report(String[] names, Msg[] msgs)
  {
    // The loop follows msgs. names must be at least as long, or ArrayIndexOutOfBoundsException is
    // thrown. Extra names are ignored.
    for (int i = 0; i < msgs.length; i++)
    {
      report(names[i], msgs[i]);
    }
  }

  public void report(String name, Msg msg, boolean beep)
  {
    report(name, msg);
    if (beep)
    {
      beep();
    }
  }

  /**
   * Does nothing; this area gives no audible feedback.
   */
  public void beep()
  {
  }

  public void clear()
  {
    m_model.clear();
  }

  public Msg[] get()
  {
    // Elements come in Hashtable enumeration order, not report or name order.
    Msg[] a = new Msg[m_model.size()];
    Enumeration elements = m_model.elements();
    int i = 0;
    while (elements.hasMoreElements())
    {
      a[i] = (Msg) elements.nextElement();
      i++;
    }

    return a;
  }

  /**
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    String ret = "";
    Enumeration elements = m_model.elements();
    while (elements.hasMoreElements())
    {
      // Same order as get(), which is not the order of reporting.
      ret += ((Msg) elements.nextElement()).getMessage() + "\n";
    }

    return ret;
  }

}
