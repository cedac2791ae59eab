/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.services.serialize;

public class SerializationMgr {
	private static final Serialization SERIALIZATION = new Serialization();

	public static Serialization getSerialization() {
		return SERIALIZATION;
	}
}
