package com.ibm.hrl.xmleditor.util.ui;

import java.io.File;

/**
 * Validates that a file names an existing directory.
 */
public class CDirectoryChooserValidator {
	public CDirectoryChooserValidator() {
	}

	/**
	 * True when the file is an existing directory.
	 */
	public boolean validate(File file) {
		return file.isDirectory();
	}
}
