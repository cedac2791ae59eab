package com.ibm.hrl.xmleditor.util.ui;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Validating URL.
 * 
 * @see		CURLChooser
 */
public class CURLValidator
{
	/**
	 * Validate URL.
	 * 
	 * @return null if OK, error message otherwise.
	 */
	public static String validate(String url)
	{
		try
		{
			// verify URL.
			URL currentURL = new URL(url);
			InputStream in = currentURL.openStream();
			try
			{
				// Reading one byte checks that the resource actually delivers data, not only that
				// a connection opened; the stream is closed even if the read fails.
				in.read();
			}
			finally
			{
				in.close();
			}
			return null;
		}
		catch (MalformedURLException e)
		{
			return url + " is an illegal URL.";
		}
		catch (IOException e)
		{
			return url + " - error opening URL.";
		}
	}
}
