/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.portal.serialize;

public interface DeserializerFactory {
	/** A deserializer of the given interface (such as ObjectID.Deserializer) over this factory's input. */
	Object getDeserializer(Class type) throws SerializationException;
}
