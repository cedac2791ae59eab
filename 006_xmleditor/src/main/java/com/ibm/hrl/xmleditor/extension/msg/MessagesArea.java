package com.ibm.hrl.xmleditor.extension.msg;

/**
 * MessagesArea interface - lets extensions write to the messages area of the editor frame.
 */
public interface MessagesArea
{
  /**
   * Reports a message.
   * @param  message  message text.
   */
  public void report(String message);

  /**
   * Clears all messages.
   */
  public void clear();

  /**
   * Beeps.
   */
  public void beep();
}
