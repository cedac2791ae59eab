/*
 * Swing file-chooser filter that accepts directories, so the user can navigate, and regular files
 * whose extension, as returned by CIO.getExtension, has been registered. Extensions are Hashtable
 * keys compared by equals, so they must match that returned form exactly.
 */
package com.ibm.hrl.xmleditor.util.io;

import java.io.File;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

public class CFileFilter extends FileFilter 
{
    Hashtable m_extIndexHash;
    String m_description;

    public CFileFilter(int numExtensions) 
    {
	m_extIndexHash = new Hashtable(numExtensions);
    }

    public void addExtension(String ext)
    {
	m_extIndexHash.put(ext, ext);
    }

    public boolean hasExtension(String ext)
    {
	if (m_extIndexHash.get(ext) == null) return false;
	else return true;
    }

    public boolean accept(File file) 
    {
        // Anything that is neither a regular file nor a directory is rejected.
        if (file == null) return false;

	if (file.isFile())
	{
	    String ext = CIO.getExtension(file);
	    if (m_extIndexHash.get(ext) != null) return true;
	    else return false;
	} else if (file.isDirectory()) {
	    return true;
	}

	return false;
    }

    public String getDescription() 
    {
        return m_description;
    }

    public void setDescription(String d) 
    {
        m_description = d;
    }
}
