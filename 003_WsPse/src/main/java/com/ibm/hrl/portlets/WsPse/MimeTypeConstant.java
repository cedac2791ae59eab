package com.ibm.hrl.portlets.WsPse;

/**
 * The content MIME types the search engine indexes; these are the values of the MIME type attribute.
 */
public class MimeTypeConstant {

	private static final String[] ALL_MIME_TYPES = {
		"text/html", "text/plain", "text/xml", "application/pdf", "application/msword",
		"application/vnd.ms-excel", "application/vnd.ms-powerpoint", "application/rtf" };

	public static String[] getAllMimeTypes() {
		return ALL_MIME_TYPES.clone();
	}
}
