/*
 * Collects static helpers for the editor: it parses "-flag value" command-line arguments, loads
 * Properties from a class resource or a file path, reads a class resource, stream or URL fully
 * into a byte array, inserts line breaks into long text, and converts between Vector and Object[].
 * Each makeBuffer method reads through the shared static s_buffer. These methods return null or
 * empty Properties on failure instead of throwing, so callers must check for that.
 */
package com.ibm.hrl.xmleditor.util;

import com.ibm.hrl.xmleditor.util.io.CIO;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class CUtil 
{
    /**
     * Default width for prettyPrint when it is called with -1; it equals the length of the space
     * literal.
     */
    private static int MAX_LEN = "                                   ".length();

    /**
     * Scratch chunk shared by every makeBuffer method; being static, concurrent calls all write
     * into the same array.
     */
    static byte[] s_buffer = new byte[1024];

    /**
     * Example: {"-In","a.xml","-v","-out"} gives "-in"->"a.xml", "-v"->"" and "-out"->"". Keys are
     * lowercased and keep their dash, values keep their case, and a repeated flag overwrites the
     * earlier entry.
     */
    public static Hashtable extractCmdParams(String[] args)
    {
	Hashtable params = new Hashtable(10);
	int len = args.length;
	int i = 0;
	while (i<=len-1)
	{
	    if (args[i].startsWith("-"))
	    {
		// A value is taken only if a next argument exists and does not itself start with "-", so a
		// value can never begin with a dash.
		if ((i+1 <= len-1) && !args[i+1].startsWith("-"))
		{
		    params.put(args[i].toLowerCase(), args[i+1]);
		    i += 2;
		} 
		else 
		{
		    // The empty string marks a flag with no value, since Hashtable rejects null values.
		    params.put(args[i].toLowerCase(), "");
		    i += 1;
		}
	    } 
	    else 
	    {    
		// An argument that is neither a flag nor the value after one is skipped.
		i += 1;
	    }
	}

	return params;
    }

    public static boolean isIncludedIn(String comboName, String[] comboDescriptions) 
    {
	int comboDescrLen = comboDescriptions.length;
	for (int i=0; i<comboDescrLen; i++)
	{
	    if (comboName.equals(comboDescriptions[i])) return true;
	}
	return false;
    }

    public static Properties loadProperties(Class clazz, String pathname)
    {
	// A missing, zero-length or unreadable resource gives a null buffer, and the result is then an
	// empty Properties.
	byte[] buffer = CUtil.makeBufferFromFile(clazz, pathname);
	Properties p = new Properties();
	if (buffer == null) return p;

	ByteArrayInputStream istream = new ByteArrayInputStream(buffer);
	try 
	{
	    p.load(istream);
	} catch (Exception e) 
	{
	    // ignore errors
	    p.clear();
	}

	return p;
    }

    public static Properties loadProperties(String pathname)
    {
	Properties p = new Properties();

	String filesep = java.io.File.separator;
	File file;
	InputStream istream = null;
	try 
	{
	    // The path is resolved against the file system, not the classpath, and a missing file ends
	    // in the catch with empty Properties.
	    file = new File(pathname);
	    istream = new BufferedInputStream(new FileInputStream(file));
	    p.load(istream);
	    istream.close();
	} catch (Exception e) 
	{
	    // ignore errors
	    closeQuietly(istream);
	    p.clear();
	}

	return p;
    }

    public static byte[] makeBufferFromFile(Class clazz, String pathname)
    {
	// The path is converted by CIO.pathToUri and then looked up through the class's resource
	// loader, so it follows Class.getResourceAsStream rules.
	String url = CIO.pathToUri(pathname);
	InputStream istream0 = null;

	try
	{
	    istream0 = clazz.getResourceAsStream(url);
	    if (istream0 == null) return null;

	    InputStream istream = new BufferedInputStream(istream0);	    
	    ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();

	    // read returns -1 at end of stream; it cannot return 0 here because s_buffer is not empty,
	    // so the loop ends only at end of stream.
	    int nbytes;
	    while ((nbytes = istream.read(s_buffer)) > 0) byteArrayStream.write(s_buffer, 0, nbytes);
	    istream.close();
	    byteArrayStream.flush();
	    byte[] streamBuffer = byteArrayStream.toByteArray();
	    // An empty resource is treated like a missing one, so callers see null in both cases and
	    // only the stderr warning tells them apart.
	    if (streamBuffer.length == 0) 
	    {
		System.err.println("warning: "+pathname+" is zero-length");
		return null;
	    }

	    return streamBuffer;
	} catch (IOException e)
	{
	    closeQuietly(istream0);
	    return null;
	}
    }

    /**
     * The caller's stream is closed through the wrapper on success and directly on error, so it
     * cannot be reused afterwards.
     */
    public static byte[] makeBufferFromInputStream(InputStream istream0)
    {
	try
	{
	    if (istream0 == null) return null;

	    InputStream istream = new BufferedInputStream(istream0);	    
	    ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();

	    int nbytes;
	    while ((nbytes = istream.read(s_buffer)) > 0) byteArrayStream.write(s_buffer, 0, nbytes);
	    istream.close();
	    byteArrayStream.flush();
	    byte[] streamBuffer = byteArrayStream.toByteArray();
	    if (streamBuffer.length == 0) 
	    {
		System.err.println("warning: input stream is zero-length");
		return null;
	    }

	    return streamBuffer;
	} catch (IOException e)
	{
	    closeQuietly(istream0);
	    return null;
	}
    }

    public static byte[] makeBufferFromURL(String urlStr)
    {
	InputStream istream0 = null;
	try
	{
	    // A malformed URL throws a subclass of IOException, so it also yields null.
	    URL url = new URL(urlStr);
	    istream0 = url.openStream();
	    if (istream0 == null) return null;

	    InputStream istream = new BufferedInputStream(istream0);	    
	    ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();

	    int nbytes;
	    while ((nbytes = istream.read(s_buffer)) > 0) byteArrayStream.write(s_buffer, 0, nbytes);
	    istream.close();
	    byteArrayStream.flush();
	    byte[] streamBuffer = byteArrayStream.toByteArray();
	    if (streamBuffer.length == 0) 
	    {
		System.err.println("warning: "+urlStr+" is zero-length");
		return null;
	    }

	    return streamBuffer;
	} catch (IOException e)
	{
	    closeQuietly(istream0);
	    return null;
	}
    }

    /**
     * Used only on error paths, where a second failure from close would hide nothing useful.
     */
    private static void closeQuietly(InputStream s)
    {
	if (s == null) return;
	try
	{
	    s.close();
	} catch (IOException e)
	{
	    // ignore errors
	}
    }

    /**
     * Example: "aaaa bbbb cccc" at width 3 gives "aaaa \nbbbb \ncccc\n". Each line copies its
     * fixed width, then runs on to the next separator and any run of separators that follows.
     */
    public static String prettyPrint(String text, int numCharsPerLine)
    {
	if (numCharsPerLine == -1) numCharsPerLine = MAX_LEN;
	StringBuffer res = new StringBuffer();
	// Text shorter than the width is returned unchanged, without the trailing newline that a
	// wrapped result always ends with.
	if (text.length() < numCharsPerLine) return text;
	int col = 0;
	int i = 0;
	while (i < text.length())
	{
	    if (col < numCharsPerLine) res.append(text.charAt(i));
	    else 
	    {
		// find the next convenient place for a \n
		while ((i < text.length()-1) && (text.charAt(i) != ' ') && (text.charAt(i) != ',')  && (text.charAt(i) != '|') && (text.charAt(i) != '?') && (text.charAt(i) != '*') && (text.charAt(i) != '(') && (text.charAt(i) != ')')) res.append(text.charAt(i++));
		res.append(text.charAt(i++));
		while ((i<text.length()) && ((text.charAt(i) == ' ') || (text.charAt(i) == ',')  || (text.charAt(i) == '|') || (text.charAt(i) == '?') || (text.charAt(i) == '*') || (text.charAt(i) == '(') || (text.charAt(i) == ')'))) res.append(text.charAt(i++));
		// Steps back so that the outer i++ lands on the first non-separator. col restarts at 1, so
		// lines after the first get one fixed character fewer.
		i--;
		res.append("\n");
		col = 0;
	    }
	    i++;
	    col++;
	}

	return res.toString();
    }

    /**
     * The array is sized from the current Vector size before copyInto, which needs the array to be
     * at least that large.
     */
    public static Object[] toArray(Vector v)
    {
	Object[] a = new Object[v.size()];
	v.copyInto(a);
	return a;
    }

    public static Vector toVector(Object[] a)
    {
	Vector v = new Vector();
	for (int i=0; i<a.length; i++) v.addElement(a[i]);
	return v;
    }
}
