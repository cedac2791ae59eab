package com.ibm.hrl.xmleditor.area;

/**
   The HelpArea interface provides methods to access a help screen 
 */
public interface HelpArea {

    /**
     * None of these methods returns a result to the caller.
     */
    public void about();

    public void helpTopics();

    public void restart();
}
