/*
 * Pairs a portlet URL with a page URL and converts the pair to and from one string joined by a
 * fixed delimiter. toString and fromString undo each other as long as the portlet URL does not
 * contain the delimiter, and main runs such a round trip and prints both parts.
 */
package com.ibm.hrl.portlets.WsPse;

public class PortletID {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor,"
		+ " 5724-E76, 5724-E77, and 5655-M44,"
		+ " (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved."
		+ " US Government Users Restricted Rights -"
		+ " Use, duplication or disclosure restricted by GSA ADP Schedule Contract"
		+ " with Sample Vendor.";

	private String portletURL = null;
	private String pageURL = null;
	private static String delimiter = "&&&&&";
	
	/**
		 * Constructor for PortletID
		 */
	public PortletID (String aPortletURL, String aPageURL) {
		super();
		portletURL = aPortletURL;
		pageURL = aPageURL;
	}
	/**
		 * Returns the pageURL.
		 * @return String
		 */
	public String getPageURL() {
		return pageURL;
	}

	/**
		* Returns the portletURL.
		 * @return String
		 */
	public String getPortletURL() {
		return portletURL;
	}

	/**
		 * Sets the pageURL.
		 * @param url The pageURL to set
		 */
	public void setPageURL(String url) {
		pageURL = url;
	}

	/**
		* Sets the portletURL.
		* @param url The portletURL to set
		*/
	public void setPortletURL(String url) {
		portletURL = url;
	}
	
	public String toString() {
		// Null parts become the text "null": new PortletID(null, "p") gives "null&&&&&p".
		return portletURL+delimiter+pageURL;
	}

	public static PortletID fromString (String aPortletIDString) {
		// Splits at the first delimiter, so "a&&&&&b&&&&&c" yields portlet URL "a" and page URL
		// "b&&&&&c". A string without the delimiter returns null, and a null argument throws
		// NullPointerException.
		int start = aPortletIDString.indexOf(delimiter);
		if (start == -1) {
			return null;
		}
		String aPortletURL = aPortletIDString.substring(0,start);
		String aPageURL = aPortletIDString.substring(start+delimiter.length(), aPortletIDString.length());
		return new PortletID(aPortletURL, aPageURL);
	}

	/**
	 * Prints "123456 abcdef", showing that both parts survive the round trip.
	 */
	public static void main(String[] args) {
		String portletURL = "123456";
		String pageURL = "abcdef";
		PortletID id = new PortletID(portletURL, pageURL);
		String idString = id.toString();
		PortletID parsed = fromString(idString);
		System.out.println(parsed.getPortletURL()+" "+parsed.getPageURL());
	}
} // PortletID
