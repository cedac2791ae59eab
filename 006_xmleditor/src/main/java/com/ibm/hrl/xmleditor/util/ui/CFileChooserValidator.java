/*
 * Checks a chosen file exists and is regular, returning null or an error message.
 */
package com.ibm.hrl.xmleditor.util.ui;

import java.io.File;

public class CFileChooserValidator {
	
	public static String validate(File f){
		if (!f.exists())
			return f.getAbsolutePath()+": file not found";
		if (!f.isFile())
			return f.getAbsolutePath()+" is a directory";
		return null;
	}
	
}
