/*
 * Holds a fixed array of choices. validate reports whether a value equals any of them, and
 * printChoices lists them, each preceded by a newline.
 */
package com.ibm.hrl.xmleditor.util.ui;

/**
 *
 * Validate choices 
 *
 */

public class CChoiceValidator {
    protected Object[] m_vals = new Object[0];
   
    public CChoiceValidator(Object[] vals) {
        m_vals = vals;
    }
    public boolean validate(Object value) {
        int len = m_vals.length;
        for (int i=0;i<len;i++){
            if (m_vals[i].equals(value))
                return true;
        }
        return false;
    }

    public String printChoices(){
        String strChoices = "";
        int len = m_vals.length;
        for (int i=0;i<len;i++){
            strChoices += "\n" + m_vals[i];
        }
        return strChoices;
    }
}
