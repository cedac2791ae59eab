/*
 * Keeps named properties in a table and tells registered listeners when one is set. putValue
 * records the previous value, stores the new one and fires a change carrying both; listeners hang
 * on a PropertyChangeSupport created only when the first listener is added, so values set before
 * that reach nobody.
 */
package com.ibm.hrl.xmleditor.document;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * Implements a basic property change signaler.
 *
 */
public abstract class CPropertyChangedSignaler implements Cloneable, Serializable
{
    protected PropertyChangeSupport m_changeSupport;
    private Hashtable keyTable;

    /**
     * Column indexes into each row of the Object[][] constructor argument: property name at 0,
     * value at 1.
     */
    private static int KEY = 0;
    private static int VALUE = KEY+1;
    
    public CPropertyChangedSignaler() 
    {
        this(10); // Default # of properties
    }
    
    public CPropertyChangedSignaler(int numOfProperties)
    {
        keyTable = new Hashtable(numOfProperties);
    }
        
    public CPropertyChangedSignaler(final Object[][] data) 
    {
        this();
        final int length = data.length;
        
        for (int i=0;i<length;i++) 
        {           
            final String property = (String) data[i][KEY];
            final Object value = data[i][VALUE];
            putValue(property,value);
       }
    }
  
    public Object getValue(final String key) 
    {
        return keyTable.get(key);
    }
    
    /**
     * Hashtable rejects null keys and values, so a null property or value throws
     * NullPointerException here. PropertyChangeSupport skips the event when old and new values are
     * equal and non-null.
     */
    public synchronized void putValue(final String property,final Object now)
   {
         final Object old;
         
         if (keyTable.containsKey(property))
         {
            old = keyTable.get(property); 
         }  
         else { old = null; }
         
         keyTable.put(property,now);
          
         firePropertyChange(property,old,now);
    }  
        
    protected void firePropertyChange(final String property, final Object old, final Object now)
    {
        // No listener has been added yet.
        if (m_changeSupport == null) return;
        m_changeSupport.firePropertyChange(property,old,now);
    }
  
    public synchronized void addPropertyChangeListener(final PropertyChangeListener listener)
    {  
       if (m_changeSupport == null)
             m_changeSupport = new PropertyChangeSupport(this);
       m_changeSupport.addPropertyChangeListener(listener);
    }
    
    public synchronized void removePropertyChangeListener(final PropertyChangeListener listener)
    {
         if (m_changeSupport == null) return;
         m_changeSupport.removePropertyChangeListener(listener);
    }
}
