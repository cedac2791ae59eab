/*
 * Ties search indexes to portal access control. Each index is named by getIndexQualifiedName from
 * its location and URL properties. pacRegister creates a protected resource and then binds that
 * name to its object ID, pacUnregister resolves the name, deletes the resource and clears the
 * name, and hasAccess resolves the name to check a permission. Registration and every later lookup
 * must therefore be given the same location and properties, or the name will not resolve. The can*
 * methods delegate to SecureWebScannerLiteAdapter.
 */
package com.ibm.hrl.portlets.WsPse;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PSESourcePermissionFactory;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.ac.DeleteProtectedResourceCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.Hashtable;

import javax.portlet.PortletRequest;

public class SecurityHelper {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor,"
		+ " 5724-E76, 5724-E77, and 5655-M44,"
		+ " (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved."
		+ " US Government Users Restricted Rights -"
		+ " Use, duplication or disclosure restricted by GSA ADP Schedule Contract"
		+ " with Sample Vendor.";

	private static final Logger logger = LogManager.getLogManager().getLogger(SecurityHelper.class);
	private static final String DELIMITER = ".";
	private static final String PREFIX = "PSE";
	/**
	 * Obtained once at class load and shared by all methods; the permission factory serves the
	 * int-coded hasAccess.
	 */
	private static AccessControl ac = ACManager.getAccessControl();
	private static PSESourcePermissionFactory permissionFactory = ac.getPSESourcePermissionFactory();

	/**
	*
	* Helper function to compose a fully qualified name of a search source (index).
	* Format is
	* PSE.url.index-location
	* where url is the SOAP URL, else the IIOP URL, else "localhost", and
	* "index-location" is the index location as given
	 */
	static String getIndexQualifiedName(String indexLocation, Hashtable props) {
		if (logger.isLogging(110)) {
			logger.entry(110, "Looking for: "+indexLocation+" URL: "+ props.get("SOAP_URL") + " IIOP_URL: " + props.get("IIOP_URL"));
		}
		// SOAP_URL wins whenever it is non-null, even if empty: location "idx" with only IIOP_URL
		// "u" gives "PSE.u.idx", and with neither URL it gives "PSE.localhost.idx".
		String url = (props.get("SOAP_URL") != null ? (String) props.get("SOAP_URL") : (String) props.get("IIOP_URL"));
		if (url == null) url = "localhost";
		String name = PREFIX+DELIMITER+url+DELIMITER+indexLocation;
		return name;
	}

	/**
	 * Registers on behalf of the user attached to a JSR 168 PortletRequest.
	 */
	public static ObjectID pacRegister(PortletRequest request, String indexLocation, Hashtable props) throws CommandException, DuplicateNameException, DataBackendException {
		ACPrincipal admin = extractUser(request);
	  return doRegister(indexLocation, props, admin);
	} // pacRegister

	/**
	 * Registers on behalf of the built-in admin user, for callers with no request at hand.
	 */
	public static ObjectID pacRegister(String indexLocation, Hashtable props) throws CommandException, DuplicateNameException, DataBackendException, AuthorizationDataException {
		ACPrincipal admin = ac.createPrincipal(ObjectIDConstants.ADMIN_USER);
	  return doRegister(indexLocation, props, admin);
	} // pacRegister

	/**
	 * The new object ID is protected first, with the principal as both acting user and owner, and
	 * only then given the qualified name, so a failing command leaves no name bound.
	 */
	private static ObjectID doRegister(String indexLocation, Hashtable props, ACPrincipal admin) throws DataBackendException, CommandException, DuplicateNameException {
		ObjectID securityID = IdentificationMgr.getIdentification().createObjectID(ResourceType.PSE_SOURCE);
		CreateProtectedResourceCommand c = new CreateProtectedResourceCommand();
		c.setResource(securityID);
		c.setUser(admin);
		c.setOwner(admin);
		c.execute();
		IdentificationMgr.getIdentification().setUniqueName(securityID,getIndexQualifiedName(indexLocation, props));
		if (logger.isLogging(110)) {
			logger.entry(110, "WS Security: Index "+getIndexQualifiedName(indexLocation, props)+" has been registered in PAC with ID: "+securityID.toString()+"for user "+admin.toString());
		}
		return securityID;
	}

	public static ObjectID pacRegister(org.apache.jetspeed.portlet.PortletRequest request, String indexLocation, Hashtable props) throws CommandException, DuplicateNameException, DataBackendException {
		ACPrincipal admin = extractUser(request);
	  return doRegister(indexLocation, props, admin);
	} // pacRegister
	
	/**
	 * Reads the portal user stored in the request attribute and wraps it as an access-control
	 * principal; the overload below does the same for the Jetspeed request type.
	 */
	static ACPrincipal extractUser(PortletRequest request) {
	  User portalUser = (User)request.getAttribute("com.ibm.portal.puma.request-user");
	  ACPrincipal admin = ac.createPrincipal(portalUser);
		return admin;
	}

	static ACPrincipal extractUser(org.apache.jetspeed.portlet.PortletRequest request) {
	  User portalUser = (User)request.getAttribute("com.ibm.portal.puma.request-user");
	  ACPrincipal admin = ac.createPrincipal(portalUser);
		return admin;
	}

	public static void pacUnregister(PortletRequest request, String indexLocation, Hashtable props) throws CommandException, DuplicateNameException, DataBackendException {
		ACPrincipal admin = extractUser(request);
	  doUnregister(indexLocation, props, admin);
	} // pacUnregister

	/**
	 * Resolves the ID by name before deleting, then clears the name so the same location can be
	 * registered again.
	 */
	private static void doUnregister(String indexLocation, Hashtable props, ACPrincipal admin) throws CommandException, DuplicateNameException, DataBackendException {
		ObjectID indexID = getIndexObjectID(indexLocation, props);
		DeleteProtectedResourceCommand c = new DeleteProtectedResourceCommand();
		c.setResource(indexID);
		c.setUser(admin);
		c.execute();
		IdentificationMgr.getIdentification().setUniqueName(indexID,null);
		if (logger.isLogging(110)) {
			logger.entry(110, "WS Security: Index "+getIndexQualifiedName(indexLocation, props)+" has been unregistered in PAC with ID: "+indexID.toString());
		}
	}

	/**
	 * Returns null when nothing is registered under the qualified name; addIndexToTab stores such
	 * a null as the source's security ID.
	 */
	public static ObjectID getIndexObjectID (String indexLocation, Hashtable props) {
		ObjectID indexID = IdentificationMgr.getIdentification().resolveUniqueName(getIndexQualifiedName(indexLocation, props));
		return indexID;
	}

	public static void pacUnregister(org.apache.jetspeed.portlet.PortletRequest request, String indexLocation, Hashtable props) throws CommandException, DuplicateNameException, DataBackendException {
		ACPrincipal admin = extractUser(request);
	  doUnregister(indexLocation, props, admin);
	} // pacUnregister

	/**
	 * An index with no registered name passes without any check; otherwise a denied permission
	 * raises NotAllowedException instead of returning false.
	 */
	public static void hasAccess(ACPrincipal principal, Action action, String indexLocation, Hashtable props) throws AuthorizationDataException, NotAllowedException {
		ObjectID indexID = IdentificationMgr.getIdentification().resolveUniqueName(getIndexQualifiedName(indexLocation, props));
		if (indexID == null) return; // Unregistered index: no security check.
		Permission permission = ac.createPermission(action, indexID);
		if (logger.isLogging(110)) {
			logger.entry(110, "WS Security: Checking for permission "+permission.toString()+" for Index "+getIndexQualifiedName(indexLocation, props)+"  with ID: "+indexID.toString());
		}
        if (!ac.hasPermission(principal, permission)) {
             throwException(principal, "Access index "+indexLocation, permission);
        }
	} // hasAccess

    public static void hasAccess(ACPrincipal principal, int action, String indexLocation, Hashtable props) throws AuthorizationDataException, NotAllowedException {
        ObjectID indexID = IdentificationMgr.getIdentification().resolveUniqueName(getIndexQualifiedName(indexLocation, props));
        // Unlike the Action overload, action 0 (create) is still checked when the name does not
        // resolve, since its permissions take no index ID; any other code returns early when the
        // name does not resolve.
        if (indexID == null && action != 0) {// Unregistered index: no security check, except for creation (action 0)
            if (logger.isLogging(100)) {
                logger.entry(100, "Cannot find index "+getIndexQualifiedName(indexLocation, props));
            }
            return;
        }
        PermissionCollection permissionCollection = null;
        // Maps the code to a permission set from the factory: create uses no ID, while delete,
        // edit, use and view take the resolved index ID.
        switch (action) { // 0 create, 1 delete, 2 edit, 3 use, 4 view
         case 0: permissionCollection = permissionFactory.getCreatePSESourcePermissions(); break;
         case 1: permissionCollection = permissionFactory.getDeletePSESourcePermissions(indexID); break;
         case 2: permissionCollection = permissionFactory.getEditPSESourcePermissions(indexID); break;
         case 3: permissionCollection = permissionFactory.getUsePSESourcePermissions(indexID); break;
         case 4: permissionCollection = permissionFactory.getViewPSESourcePermissions(indexID); break;
        }
        if (logger.isLogging(110)) {
            logger.entry(110, "WS Security: Checking for permission "+permissionCollection.toString()+" for Index "+getIndexQualifiedName(indexLocation, props));
        }
        if (!ac.hasPermission(principal, permissionCollection)) {
           throwException(principal, "Access index "+indexLocation, permissionCollection);
        }
        if (logger.isLogging(110)) {
            logger.entry(110, principal.toString()+" has access to "+indexLocation);
        }
    } // hasAccess

    /**
     * Always throws, passing the user's name and object ID, the operation text and the checked
     * permissions as message arguments.
     */
    public static void throwException(ACPrincipal user, Object operation, Object permissions) throws NotAllowedException {
        throw new NotAllowedException(AccessControlMessages.NOT_ALLOWED_ERROR_4,
                  new Object[]{user.getName(), user.getObjectID(), operation, permissions});
    }

	/**
	 * Unlike the other overloads, takes an already resolved object ID and reports the result as a
	 * boolean instead of throwing.
	 */
	public static boolean hasAccess(ACPrincipal user, Action action, ObjectID object_id) throws AuthorizationDataException {
		Permission permission = ac.createPermission(action, object_id);
        return ac.hasPermission(user, permission);
	} // hasAccess

	/**
	 * Each can* method casts to SecureWebScannerLiteAdapter, so any other WebScannerLite throws
	 * ClassCastException.
	 */
	public static boolean canCreate(WebScannerLite wsl) throws AuthorizationDataException {
		SecureWebScannerLiteAdapter swsl = (SecureWebScannerLiteAdapter)wsl;
		return swsl.canCreate();
	} // canCreate

	public static boolean canEdit(WebScannerLite wsl, String indexLocation) throws AuthorizationDataException {
		SecureWebScannerLiteAdapter swsl = (SecureWebScannerLiteAdapter)wsl;
		return swsl.canEdit(indexLocation);
	} // canEdit

	public static boolean canDelete(WebScannerLite wsl, String indexLocation) throws AuthorizationDataException {
		SecureWebScannerLiteAdapter swsl = (SecureWebScannerLiteAdapter)wsl;
		return swsl.canDelete(indexLocation);
	} // canDelete

	public static boolean canUse(WebScannerLite wsl, String indexLocation) throws AuthorizationDataException {
		SecureWebScannerLiteAdapter swsl = (SecureWebScannerLiteAdapter)wsl;
		return swsl.canUse(indexLocation);
	} // canUse

	public static boolean canView(WebScannerLite wsl, String indexLocation) throws AuthorizationDataException {
		SecureWebScannerLiteAdapter swsl = (SecureWebScannerLiteAdapter)wsl;
		return swsl.canView(indexLocation);
	} // canView

} // SecurityHelper
