/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.services.identification;

public class IdentificationMgr {
	private static final Identification IDENTIFICATION = new Identification();

	public static Identification getIdentification() {
		return IDENTIFICATION;
	}
}
