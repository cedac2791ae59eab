/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.services.serialize;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;

/** Reads the string form of an ObjectID (TYPE_number), starting at an offset. */
public class Serialization {

	public DeserializerFactory getStringDeserializerFactory(final String text, final int offset) throws SerializationException {
		if (text == null || offset < 0 || offset > text.length()) {
			throw new SerializationException("nothing to read at " + offset + " in " + text);
		}
		return new DeserializerFactory() {
			public Object getDeserializer(Class type) throws SerializationException {
				if (type != ObjectID.Deserializer.class) {
					throw new SerializationException("no deserializer for " + type);
				}
				return (ObjectID.Deserializer) () -> readObjectID(text.substring(offset));
			}
		};
	}

	private static ObjectID readObjectID(String s) throws SerializationException {
		int sep = s.lastIndexOf('_');
		ResourceType type = sep < 0 ? null : ResourceType.forName(s.substring(0, sep));
		if (type == null) {
			throw new SerializationException("not an object id: " + s);
		}
		try {
			return new ObjectID(type, Long.parseLong(s.substring(sep + 1)));
		} catch (NumberFormatException e) {
			throw new SerializationException("not an object id: " + s);
		}
	}
}
