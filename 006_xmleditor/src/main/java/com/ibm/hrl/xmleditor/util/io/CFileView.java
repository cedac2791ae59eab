package com.ibm.hrl.xmleditor.util.io;

import java.io.File;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

/**
 * A file view that looks up name, description, type description and icon
 * by file extension.
 */
public class CFileView extends FileView 
{
    static final int NAME        = 0;
    static final int DESCRIPTION = 1;
    static final int TYPEDESCRIPTION = 2;
    static final int ICON = 3;

    static final int FILE_DESC_NUM = 4;

    Hashtable m_extIndexHash;
    Object[][] m_data;
    int m_size;
    int m_usedSize;

    /**
     * Size is the initial row count. Rows grow when a new extension is added beyond it.
     */
    public CFileView(int size)
    {
	m_extIndexHash = new Hashtable(size);
	m_data = new Object[size][FILE_DESC_NUM];
	m_usedSize = 0;
	m_size = size;
    }

    /**
     * Re-adding a known extension overwrites its row in place. A null extension is ignored.
     */
    public void addDescription(String ext, String name, String description, String typeDescription, Icon icon)
    {
	if (ext == null) return;
	
	Integer iext = (Integer) m_extIndexHash.get(ext); 
	// Grows by exactly one row, and only for an extension not yet registered. Existing rows are
	// copied to the same indexes stored in m_extIndexHash.
	if ((m_usedSize+1 > m_size) && (iext == null))
	{
	    Object[][] oldData = m_data;
	    m_data = new Object[m_usedSize+1][FILE_DESC_NUM];
	    for (int i=0; i<m_usedSize; i++)
	    {
		m_data[i][NAME]        = oldData[i][NAME];
		m_data[i][DESCRIPTION] = oldData[i][DESCRIPTION];
		m_data[i][TYPEDESCRIPTION] = oldData[i][TYPEDESCRIPTION];
		m_data[i][ICON]        = oldData[i][ICON];
	    }
	    m_size = m_usedSize+1;
	}
	int index;
	if (iext != null) index = iext.intValue();
	else 
	{
	    index = m_usedSize;
	    m_usedSize++;
	    m_extIndexHash.put(ext, new Integer(index));
	}

	m_data[index][NAME]        = name;
	m_data[index][DESCRIPTION] = description;
	m_data[index][TYPEDESCRIPTION] = typeDescription;
	m_data[index][ICON]        = icon;
    }

    /** 
     * Gets the name registered for the file's extension.
     */
    public String getName(File f) 
    {
	return (String) get(f, NAME);
    }

    /** 
     * Gets the description registered for the file's extension.
     */
    public String getDescription(File f) 
    {
	return (String) get(f, DESCRIPTION);
    }

    /** 
     * Gets the type description registered for the file's extension.
     */
    public String getTypeDescription(File f) 
    {
	return (String) get(f, TYPEDESCRIPTION);
    }

    /** 
     * Returns the icon registered for this file type, or null if none.
     */
    public Icon getIcon(File f) 
    {
	return (Icon) get(f, ICON);
    }

    /**
     * Always returns null.
     */
    public Boolean isTraversable(File f) 
    {
	return null;
    }
    
    /**
     * Returns null for an unregistered extension, which lets the chooser fall back to its default
     * for that item.
     */
    private Object get(File file, int descriptionId)
    {
	String extension = CIO.getExtension(file);

	Integer iext = (Integer) m_extIndexHash.get(extension);
	if (iext != null)
	{
	    int index = iext.intValue();
	    return m_data[index][descriptionId];
	} 
	return null;
    }
}
