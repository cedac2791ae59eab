/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.util;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;

public class ObjectIDConstants {
	/** The portal administrator, who holds every right. */
	public static final ObjectID ADMIN_USER = new ObjectID(ResourceType.USER, 1);
}
