/*
 * Keeps reported messages in memory in arrival order without any display, following the same
 * report, clear and get contract as the list-based area. beep is silent here, and toString joins
 * the text of every stored message.
 */
package com.ibm.hrl.xmleditor.area;

import com.ibm.hrl.xmleditor.msg.CMsg;
import com.ibm.hrl.xmleditor.msg.Msg;

import java.util.Vector;

public class CMessageArea implements MessageArea
{

  /**
   * Starts with capacity 3, and the Vector grows as more messages are reported.
   */
  private Vector m_model = new Vector(3);

  /**
   * Constructor for message area.
   */
  public CMessageArea()
  {
    super();
  }

  /**
   * @see com.ibm.hrl.xmleditor.area.MessageArea#report(String)
   */
  public void report(String str)
  {
    report(new CMsg(str, "Error: "));
  }

  /**
   * @see com.ibm.hrl.xmleditor.area.MessageArea#report(Msg)
   */
  public void report(Msg msg)
  {
    m_model.addElement(msg);
  }

  /**
   * @see com.ibm.hrl.xmleditor.area.MessageArea#report(Msg[])
   */
  public void report(Msg[] msgs)
  {
    for (int i = 0; i < msgs.length; i++)
    {
      report(msgs[i]);
    }
  }

  /**
   * @see com.ibm.hrl.xmleditor.area.MessageArea#report(Msg, boolean)
   */
  public void report(Msg msg, boolean beep)
  {
    report(msg);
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

  /**
   * @see com.ibm.hrl.xmleditor.area.MessageArea#clear()
   */
  public void clear()
  {
    m_model.removeAllElements();
  }

  /**
   * @see com.ibm.hrl.xmleditor.area.MessageArea#get()
   */
  public Msg[] get()
  {
    Msg[] a = new Msg[m_model.size()];
    m_model.copyInto(a);

    return a;
  }

  /**
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    String ret = "";
    Msg[] a = get();
    // Each message's text is followed by a newline, so messages "a" and "b" give "a\nb\n" and an
    // empty area gives "".
    for (int i = 0, n = a.length; i < n; i++)
    {
      ret += a[i].getMessage() + "\n";
    }

    return ret;
  }

}
