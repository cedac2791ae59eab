/*
 * Mutable holder describing one field of a search index: a string ID plus four boolean flags for
 * content searching, field searching, parametric use and returnability. The FieldInfo getters read
 * the values that the public setters wrote. Every flag starts false and the ID starts null until
 * set, and setters store values without checking them.
 */
package com.ibm.hrl.wp.siapi.generic.search;

import com.ibm.siapi.search.FieldInfo;

/**
 * Implementation of the FieldInfo interface. The main
 * role of this class is to add a "set" method for each Attribute of the FieldInfo
 *
 */
public class FieldInfoImp implements FieldInfo {
   
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private boolean contentSearchable;
    private boolean fieldSearchable;
    /**
     * Null until setID is called, so getID returns null for an instance that has not been filled.
     */
    private String iD;
    private boolean parametric;
    private boolean returnable;
    /** 
     * @see com.ibm.siapi.search.FieldInfo#isContentSearchable()
     */
    public boolean isContentSearchable() {
        return contentSearchable;
    }
    /** 
     * @see com.ibm.siapi.search.FieldInfo#isFieldSearchable()
     */
    public boolean isFieldSearchable() {
        return fieldSearchable;
    }
    /** 
     * @see com.ibm.siapi.search.FieldInfo#getID()
     */
    public String getID() {
        return iD;
    }
    /** 
     * @see com.ibm.siapi.search.FieldInfo#isParametric()
     */
    public boolean isParametric() {
        return parametric;
    }
    /** 
     * @see com.ibm.siapi.search.FieldInfo#isReturnable()
     */
    public boolean isReturnable() {
        return returnable;
    }
    /**
     * The setters are the only way to change the state the getters report; no other method changes
     * these fields.
     */
    public void setContentSearchable(boolean contentSearchable) {
        this.contentSearchable = contentSearchable;
    }
    public void setFieldSearchable(boolean fieldSearchable) {
        this.fieldSearchable = fieldSearchable;
    }
    public void setID(String iD) {
        this.iD = iD;
    }
    public void setParametric(boolean parametric) {
        this.parametric = parametric;
    }
    public void setReturnable(boolean returnable) {
        this.returnable = returnable;
    }
}
