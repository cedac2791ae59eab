/*
 * Static helpers that convert between platform paths, slash-separated URI strings and URLs, and
 * that drive Swing choosers for picking files and URLs. Paths are normalized through fixPath,
 * which canonicalizes a path, turns separators into '/', and lowercases the result when case is
 * ignored; s_caseSen holds the default mode. Each chooser method retries by calling itself until
 * the user makes an acceptable choice or cancels, and reports every rejection through the shared
 * s_ErrorDialog or s_QuestionDialog. searchIncludeFile depends on setIncludeSearchPath having been
 * called whenever the given path does not exist directly.
 */
package com.ibm.hrl.xmleditor.util.io;

import com.ibm.hrl.xmleditor.action.FileHandler;
import com.ibm.hrl.xmleditor.util.ui.CLabelDialog;
import com.ibm.hrl.xmleditor.util.ui.CURLChooser;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class CIO {

	/**
	 * toURL puts this prefix in front of canonical paths that are not already valid URLs, and
	 * printURL strips it again.
	 */
	public static String FILE_URL_PREFIX = "file://localhost/";
	/**
	 * Replaced at class load by the canonical form of the working directory; it stays "." if that
	 * lookup throws.
	 */
	public static String currentDir = ".";
	/**
	 * Default case mode for fixPath, comparePaths, toURL and the chooser methods; when false,
	 * normalized paths are lowercased so that comparisons ignore case.
	 */
	public static boolean s_caseSen = true;
	public static final char URI_SEP = '/';
	public static final String URI_SEPARATOR = "/";
	static CLabelDialog s_ErrorDialog = null;
	static CLabelDialog s_QuestionDialog = null;
	/**
	 * Directories that searchIncludeFile tries in order; setIncludeSearchPath fills this array.
	 */
	private static String[] s_includeSearchPath;

	static {
		try {
			currentDir = (new File(".")).getCanonicalPath();
		} catch (Exception e) {
		}

		// Both dialogs are created once and reused by every chooser method; the setters can
		// replace them.
		s_ErrorDialog = new CLabelDialog("", JOptionPane.ERROR_MESSAGE);
		s_QuestionDialog =
			new CLabelDialog("", CLabelDialog.YES_NO_CANCEL_OPTION);
	}

	/**
	 * Returns true only for an existing, non-empty, readable regular file. Otherwise it shows one
	 * error dialog for the first check that fails and returns false; a null file returns false
	 * without a dialog.
	 */
	public static boolean canOpen(Component theparent, File sFileName) {
		if (sFileName == null)
			return (false);

		String snf = sFileName.getAbsolutePath();
		boolean bRead = sFileName.canRead();
		boolean bExist = sFileName.exists();
		// length() is also 0 for a missing file, but the existence check runs first, so the
		// message reports the file as not found.
		boolean bEmpty = (sFileName.length() == 0L);
		boolean bFile = sFileName.isFile();

		// Check errors
		if (!bExist) {
			s_ErrorDialog.show(
				theparent,
				"Error",
				"Open",
				snf + "\n" + "File not found.",
				JOptionPane.OK_OPTION);
			return (false);
		} else if (bEmpty) {
			s_ErrorDialog.show(
				theparent,
				"Error",
				"Open",
				snf + "\n" + "contains no data.",
				JOptionPane.OK_OPTION);
			return (false);
		} else if (!bFile) {
			s_ErrorDialog.show(
				theparent,
				"Error",
				"Open",
				snf + "\n" + "is not a file.",
				JOptionPane.OK_OPTION);
			return (false);
		} else if (!bExist) {
			s_ErrorDialog.show(
				theparent,
				"Error",
				"Open",
				snf + "\n" + "does not exist.",
				JOptionPane.OK_OPTION);
			return (false);
		} else if (!bRead) {
			s_ErrorDialog.show(
				theparent,
				"Error",
				"Open",
				"You don't have permission to read from\n" + snf,
				JOptionPane.OK_OPTION);
			return (false);
		} else {
			return (true);
		}

	}

	/**
	 * Canonicalizes and normalizes the path with the default case mode, then throws CIOException
	 * naming the normalized path if it is missing, unreadable or not a regular file; on success it
	 * returns the normalized path.
	 */
	public static String checkPath(String path) throws IOException {
		path = fixPath(new File(path).getCanonicalPath(), s_caseSen);

		File f = new File(path);

		if (!f.exists()) {
			throw new CIOException(path + " not found.");
		} else if (!f.canRead()) {
			throw new CIOException(path + " cannot be read.");
		} else if (!f.isFile()) {
			throw new CIOException(path + " is not a file.");
		}

		return path;
	}
	
	/**
	 * Runs the same checks as checkPath(String) but takes an explicit case mode instead of
	 * s_caseSen.
	 */
	public static String checkPath(String path, boolean considerCase) throws IOException {
		path = fixPath(new File(path).getCanonicalPath(), considerCase);

		File f = new File(path);

		if (!f.exists()) {
			throw new CIOException(path + " not found.");
		} else if (!f.canRead()) {
			throw new CIOException(path + " cannot be read.");
		} else if (!f.isFile()) {
			throw new CIOException(path + " is not a file.");
		}

		return path;
	}

	/**
	 * Only separators are converted and nothing is canonicalized, so "a/../b" and "b" compare
	 * unequal.
	 */
	public static boolean comparePaths(String p1, String p2) {
		p1 = pathToUri(p1);
		p2 = pathToUri(p2);

		if (s_caseSen) {
			return p2.equals(p1);
		} else {
			return p2.equalsIgnoreCase(p1);
		}
	}

	/**
	 * Reduces each argument to its URL file part when it parses as a URL, and otherwise keeps it
	 * as a path. Relative results are resolved against relPath, then both are normalized with
	 * fixPath and compared; any failure during normalization yields false.
	 */
	public static boolean compareURLS(
		String url1,
		String url2,
		String relPath) {
		String url1S = url1;
		String url2S = url2;

		try {
			url1S = (new URL(url1)).getFile();
		} catch (Exception e) {
		}

		try {
			url2S = (new URL(url2)).getFile();
		} catch (Exception e) {
		}

		File file1 = new File(url1S);

		if (!file1.isAbsolute()) {
			url1S = relPath + File.separator + url1S;
		}

		File file2 = new File(url2S);

		if (!file2.isAbsolute()) {
			url2S = relPath + File.separator + url2S;
		}

		try {
			// fixPath canonicalizes, so "dir/./a.xml" and "dir/a.xml" end up equal here.
			url1S = CIO.fixPath(url1S);
			url2S = CIO.fixPath(url2S);
		} catch (Exception e) {
			return false;
		}

		return url1S.equals(url2S);
	}

	/**
	 * Returns the text after the last platform separator. If the separator is absent, sits at
	 * index 0, or is the last character, the input comes back unchanged; for example "/a.xml"
	 * stays "/a.xml" where the separator is '/'.
	 */
	public static String extractFileNameFromPath(String sPath) {
		String sR = sPath;
		String s = sR;
		int p1 = s.lastIndexOf(File.separator);

		if ((p1 > 0) && (p1 < s.length() - 1)) {
			sR = s.substring(p1 + 1);
		}

		return (sR);
	}

	/**
	 * Follows the same rule as extractFileNameFromPath but always splits on '/', whatever the
	 * platform.
	 */
	public static String extractFileNameFromURI(String sPath) {
		String sR = sPath;
		String s = sR;
		int p1 = s.lastIndexOf(URI_SEPARATOR);

		if ((p1 > 0) && (p1 < s.length() - 1)) {
			sR = s.substring(p1 + 1);
		}

		return (sR);
	}

	public static String extractFileNameFromURL(String url) {
		String sR = url;
		String s = url;
		int p1 = s.lastIndexOf('/');

		if ((p1 > 0) && (p1 < s.length() - 1)) {
			sR = s.substring(p1 + 1);
		}

		return (sR);
	}

	/**
	 * Drops everything from the last dot, so "a.b.xml" gives "a.b", while a dot at index 0 keeps
	 * the whole string. Unlike extractNameFromFile, it also removes a trailing dot: "a." gives
	 * "a".
	 */
	public static String extractFileNamePrefix(String sPath) {
		String sR = sPath;
		String s = sPath;
		int p1 = s.lastIndexOf('.');

		if ((p1 > 0) && (p1 < s.length())) {
			sR = s.substring(0, p1);
		}

		return (sR);
	}

	/**
	 * A final dot is not stripped here, so "a." stays "a.".
	 */
	public static String extractNameFromFile(String filename) {
		String sR = filename;
		String s = sR;
		int p1 = s.lastIndexOf(".");

		if ((p1 > 0) && (p1 < s.length() - 1)) {
			sR = s.substring(0, p1);
		}

		return (sR);
	}

	/**
	 * Converts '/' to the platform separator and returns everything before the last separator, or
	 * "" when there is none. When the only separator is at index 0, the whole converted string is
	 * returned.
	 */
	public static String extractPath(String uri) {
		if (uri == null) {
			return null;
		}

		String sR = uriToPath(uri);
		String s = sR;
		int p1 = s.lastIndexOf(File.separator);

		if (p1 == -1) {
			return "";
		} else if ((p1 > 0) && (p1 < s.length())) {
			sR = s.substring(0, p1);
		}

		return (sR);
	}

	public static String extractPathFromURL(String url) {
		if (url == null) {
			return null;
		}

		String sR = url;
		String s = url;
		int p1 = s.lastIndexOf('/');

		if (p1 == -1) {
			return "";
		} else if ((p1 > 0) && (p1 < s.length())) {
			sR = s.substring(0, p1);
		}

		return (sR);
	}

	/**
	 * When case is kept, returns the canonical file; otherwise it wraps the lowercased slash form
	 * from fixPath(String, boolean) in a File.
	 */
	public static File fixPath(File path, boolean considerCase)
		throws IOException {
		if (considerCase) {
			return new File(path.getCanonicalPath());
		} else {
			return new File(fixPath(path.getCanonicalPath(), considerCase));
		}
	}

	public static String fixPath(String path) throws IOException {
		return fixPath(path, s_caseSen);
	}

	/**
	 * Canonicalizes the path, switches separators to '/', and lowercases the result when
	 * considerCase is false; a canonicalization error propagates as IOException.
	 */
	public static String fixPath(String path, boolean considerCase)
		throws IOException {
		path = new File(path).getCanonicalPath();

		if (considerCase) {
			return pathToUri(path);
		} else {
			return pathToUri(path).toLowerCase();
		}
	}

	/**
	 * Returns the lowercased text after the last dot of the file name, or "" when there is no dot,
	 * a leading dot only as in ".cfg", or a trailing dot.
	 */
	public static String getExtension(File f) {
		String ext = "";
		String s = f.getName();
		int i = s.lastIndexOf('.');

		if ((i > 0) && (i < s.length() - 1)) {
			ext = s.substring(i + 1).toLowerCase();
		}

		return ext;
	}

	/**
	 * Returns true when java.net.URL accepts the string, which needs a known protocol; a plain
	 * relative path has none and gives false.
	 */
	public static boolean isURL(String uri) {
		try {
			new URL(uri);

			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Repeats the chooser until canOpen accepts the choice or the user cancels, which gives null;
	 * the result is the absolute path in '/' form.
	 */
	public static String openFile(
		Component parent,
		JFileChooser fc,
		String sTitle) {
		File file = selectFile(parent, fc, sTitle);

		if (file == null) {
			return null;
		}

		if (!canOpen(parent, file)) {
			return openFile(parent, fc, sTitle);
		} else {
			return pathToUri(file.getAbsolutePath());
		}

	}

	/**
	 * A null path passes through; every platform separator becomes '/' and all other characters
	 * stay as they are.
	 */
	public static String pathToUri(String path) {
		if (path == null) {
			return path;
		}

		StringBuffer sb = new StringBuffer(path);

		for (int i = 0; i < sb.length(); i++) {
			if (sb.charAt(i) == File.separatorChar) {
				sb.setCharAt(i, URI_SEP);
			}
		}

		return sb.toString();
	}

	/**
	 * Only the exact FILE_URL_PREFIX is stripped; any other URL form comes back unchanged.
	 */
	public static String printURL(String systemId) {
		// strip the URL prefix, if any
		if (systemId.startsWith(CIO.FILE_URL_PREFIX)) {
			return systemId.substring(CIO.FILE_URL_PREFIX.length());
		} else {
			return systemId;
		}
	}

	/**
	 * Uses an existing path as is; otherwise it tries each search directory in order and takes the
	 * first candidate that exists. The result is normalized with s_caseSen and must be a readable
	 * regular file, or CIOException is thrown.
	 */
	public static String searchIncludeFile(String path) throws IOException {
		File f = new File(path);

		String filePath = null;

		if (!f.exists()) {
			filePath = null;

			// setIncludeSearchPath must have been called before a path that does not exist reaches
			// this loop.
			for (int i = 0; i < s_includeSearchPath.length; i++) {
				String candidate =
					s_includeSearchPath[i] + File.separator + path;

				File file = new File(candidate);

				if (file.exists()) {
					filePath = candidate;
					break;
				}
			}
		} else {
			filePath = f.getCanonicalPath();
		}

		if (filePath == null) {
			throw new CIOException("File not found");
		}

		// The candidate above was only checked for existence; canonicalization happens here.
		filePath = fixPath(filePath, s_caseSen);

		File file = new File(filePath);

		if (!file.canRead()) {
			throw new CIOException(filePath + " cannot be read.");
		} else if (!file.isFile()) {
			throw new CIOException(filePath + " is not a file.");
		}

		return filePath;
	}

	/**
	 * Shows the chooser and asks again when the name is empty or the choice is a directory. On
	 * approval it moves the chooser to the file's parent directory for the next call and returns
	 * the normalized file; cancel, or any exception including a canonicalization failure, gives
	 * null.
	 */
	public static File selectFile(
		Component parent,
		JFileChooser fc,
		String sTitle) {
		try {

			// The rescan makes files created since the last showing appear in the list.
			fc.rescanCurrentDirectory();

			int i = fc.showDialog(parent, sTitle);

			if (i == JFileChooser.APPROVE_OPTION) {
				File file = fc.getSelectedFile();

				if (file.getName().equals("")) {
					return selectFile(parent, fc, sTitle);
				}

				// If it is directory don't accept it !!
				file = new File(file.getCanonicalPath());

				if (file.isDirectory()) {
					return selectFile(parent, fc, sTitle);
				}

				// If the file is null, get out of here !!
				if (file == null) {
					return null;
				}

				String sLfn = file.getParent();

				if ((sLfn != null)
					&& (new File(sLfn)).exists()) {
					fc.setCurrentDirectory(new File(file.getParent()));
				}

				// In case-insensitive mode the returned File has a lowercased path.
				return fixPath(file, s_caseSen);
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Picks a file to write, passes it to fileHandler, and returns the handler's result. A
	 * read-only or uncreatable file shows an error and restarts the selection; cancel returns
	 * false.
	 */
	public static boolean selectFileForWriting(
		Component parent,
		JFileChooser fc,
		String sTitle,
		FileHandler fileHandler) {
		File file = selectFile(parent, fc, sTitle);

		if (file == null) {
			return false;
		}

		String sLFN = file.getAbsolutePath();

		if (file.exists()) {
			if (!file.canWrite()) {
				String s =
					sLFN + "\ncannot be used as it is a read-only file.";
				s_ErrorDialog.show(
					parent,
					"Error",
					sTitle,
					s,
					1);

				return selectFileForWriting(
					parent,
					fc,
					sTitle,
					fileHandler);
			} else {
				// Dialog result 3 hands the existing file to the handler, 2 returns true without
				// handling it, and any other result restarts the selection.
				int j =
					s_QuestionDialog.show(
						parent,
						sTitle + " ?",
						sTitle,
						file.getAbsolutePath()
							+ " already exists.\n"
							+ "Do you want to replace it?",
						3);

				if (j == 3) {
					return fileHandler.handleFile(file);
				} else if (j == 2) {
					return true;
				} else {
					return selectFileForWriting(
						parent,
						fc,
						sTitle,
						fileHandler);
				}
			}
		} else {
			try {
				// Creating and closing the stream tests that the file can be written; it leaves an
				// empty file behind.
				FileOutputStream out = new FileOutputStream(file);

				out.close();
			} catch (IOException ioe) {
				String s =
					sLFN
						+ "\ncannot be used since you don't have write permissions.";
				s_ErrorDialog.show(
					parent,
					"Error",
					sTitle,
					s,
					1);

				return selectFileForWriting(
					parent,
					fc,
					sTitle,
					fileHandler);
			}

			// Any Throwable from the handler is printed and reported as false.
			try {
				return fileHandler.handleFile(file);
			} catch (Throwable ioe) {
				Thread.dumpStack();
				ioe.printStackTrace();

				return false;
			}
		}
	}

	/**
	 * Loops until the chooser yields a string that java.net.URL accepts. Null means cancel, an
	 * empty string reopens the chooser without a message, and a malformed string shows an error
	 * first.
	 */
	public static String selectURL(
		Component parent,
		CURLChooser fc,
		String sTitle) {
		String url = "";

		try {
			url = fc.getSelectedURL(parent, sTitle);

			if (url == null) {
				return null;
			}

			if (url.equals("")) {
				return selectURL(parent, fc, sTitle);
			}

			new URL(url);

			return url;
		} catch (Exception e) {
			String s = "Malformed URL:\n" + url;
			s_ErrorDialog.show(
				parent,
				"Error",
				sTitle,
				s,
				1);

			return selectURL(parent, fc, sTitle);
		}
	}

	public static void setErrorDialog(CLabelDialog dialog) {
		s_ErrorDialog = dialog;
	}

	/**
	 * Splits the argument on the platform path separator; StringTokenizer drops empty segments, so
	 * "a::b" gives two entries on a ':' platform. Each call replaces the previous list.
	 */
	public static void setIncludeSearchPath(String searchPath) {
		StringTokenizer path =
			new StringTokenizer(
				searchPath,
				File.pathSeparator);

		s_includeSearchPath = new String[path.countTokens()];

		int i = 0;

		while (path.hasMoreTokens()) {
			s_includeSearchPath[i++] = path.nextToken();
		}
	}

	public static void setQuestionDialog(CLabelDialog dialog) {
		s_QuestionDialog = dialog;
	}

	/**
	 * For a parsable URL, takes the file part and drops its first character, so "file:/C:/d/a.xml"
	 * gives "C:/d/a.xml"; any string that does not parse is used as a plain path.
	 */
	public static File toPath(String uri) {
		if (uri == null)
			return null;
		try {
			URL url = new URL(uri);
			String filePath = url.getFile();
			return new File(filePath.substring(1));
		} catch (Exception e) {
			return new File(uri);
		}
	}

	public static String toURL(String filePath) throws Exception {
		if (filePath == null) {
			return null;
		}

		String fPath = filePath;

		try {
			fPath = pathToUri(fPath);

			if (!s_caseSen) {
				fPath = fPath.toLowerCase();
			}

			new URL(fPath);
		} catch (Exception e) {
			fPath = pathToUri((new File(fPath)).getCanonicalPath());

			if (!s_caseSen) {
				fPath = fPath.toLowerCase();
			}

			fPath = FILE_URL_PREFIX + fPath;
		}

		return fPath;
	}

	/**
	 * Turns every '/' into the platform separator, reversing pathToUri.
	 */
	public static String uriToPath(String uri) {
		StringBuffer sb = new StringBuffer(uri);

		for (int i = 0; i < sb.length(); i++) {
			if (sb.charAt(i) == URI_SEP) {
				sb.setCharAt(i, File.separatorChar);
			}
		}

		return sb.toString();
	}
}
