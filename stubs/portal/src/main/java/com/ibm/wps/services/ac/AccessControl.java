/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.services.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PSESourcePermissionFactory;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Access control in memory. The administrator may do anything; a protected resource lets its owner
 * do anything and others what was granted to them; a resource never protected is open to all.
 * CREATE is granted on the portal itself (a null resource).
 */
public class AccessControl {
	private static final String ADMIN = "admin";
	private final PSESourcePermissionFactory factory = new PSESourcePermissionFactory();
	private final Map<String, ACPrincipal> users = new HashMap<>();
	private final Map<ObjectID, ACPrincipal> owners = new HashMap<>();
	private final Map<ObjectID, Map<ACPrincipal, Set<Action>>> grants = new HashMap<>();
	private final ACPrincipal anonymous;

	public AccessControl() {
		users.put(ADMIN, new ACPrincipal(ADMIN, ObjectIDConstants.ADMIN_USER));
		anonymous = createPrincipal("anonymous", ResourceType.USER);
	}

	public PSESourcePermissionFactory getPSESourcePermissionFactory() {
		return factory;
	}

	/** The principal of a user id; "admin" is the administrator. */
	public synchronized ACPrincipal createPrincipal(String name, ResourceType type) {
		ACPrincipal p = users.get(name);
		if (p == null) {
			try {
				p = new ACPrincipal(name, IdentificationMgr.getIdentification().createObjectID(type));
			} catch (DataBackendException e) {
				throw new IllegalStateException(e);
			}
			users.put(name, p);
		}
		return p;
	}

	public ACPrincipal createPrincipal(User user) {
		return createPrincipal(user.getUid(), ResourceType.USER);
	}

	public synchronized ACPrincipal createPrincipal(ObjectID id) throws AuthorizationDataException {
		for (ACPrincipal p : users.values()) {
			if (p.getObjectID().equals(id)) {
				return p;
			}
		}
		throw new AuthorizationDataException("no user with id " + id);
	}

	public ACPrincipal getAnonymousUser() {
		return anonymous;
	}

	public Permission createPermission(Action action, ObjectID resource) {
		return new Permission(action, resource);
	}

	public synchronized boolean hasPermission(ACPrincipal principal, Permission permission) throws AuthorizationDataException {
		if (principal.getObjectID().equals(ObjectIDConstants.ADMIN_USER)) {
			return true;
		}
		ObjectID resource = permission.getResource();
		if (resource != null && !owners.containsKey(resource)) {
			return true;
		}
		if (resource != null && principal.equals(owners.get(resource))) {
			return true;
		}
		Set<Action> granted = grants.getOrDefault(resource, Map.of()).getOrDefault(principal, Set.of());
		for (Action a : granted) {
			if (a.implies(permission.getAction())) {
				return true;
			}
		}
		return false;
	}

	public boolean hasPermission(ACPrincipal principal, PermissionCollection permissions) throws AuthorizationDataException {
		for (Permission p : permissions.getPermissions()) {
			if (!hasPermission(principal, p)) {
				return false;
			}
		}
		return true;
	}

	/** The resources (ObjectIDs) of the given list on which the principal may do every action of the set. */
	public Collection filterResources(ACPrincipal principal, ResourceType type, List resources, ActionSet actions) throws AuthorizationDataException {
		List<Object> allowed = new ArrayList<>();
		for (Object o : resources) {
			boolean all = true;
			for (Action a : actions.getActions()) {
				all = all && hasPermission(principal, new Permission(a, (ObjectID) o));
			}
			if (all) {
				allowed.add(o);
			}
		}
		return allowed;
	}

	/** Protects a resource, owned by owner. */
	public synchronized void protect(ObjectID resource, ACPrincipal owner) {
		owners.put(resource, owner);
	}

	/** Removes a resource's protection and its grants. */
	public synchronized void unprotect(ObjectID resource) {
		owners.remove(resource);
		grants.remove(resource);
	}

	/** Grants principal an action on a protected resource, or with a null resource on the portal (CREATE). */
	public synchronized void grant(ACPrincipal principal, Action action, ObjectID resource) {
		grants.computeIfAbsent(resource, r -> new HashMap<>()).computeIfAbsent(principal, p -> new HashSet<>()).add(action);
	}
}
