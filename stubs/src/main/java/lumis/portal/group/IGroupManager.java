// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.group;

import java.util.Collection;

import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.util.ITransaction;

public interface IGroupManager {
	/** Stores a new group; an alias already in use throws PortalException STR_PRINCIPAL_ID_ALREADY_EXISTS_GROUP. */
	void add(SessionConfig sessionConfig, GroupConfig groupConfig, ITransaction transaction) throws PortalException;

	/** Unknown id throws PortalObjectNotFoundException. */
	GroupConfig get(SessionConfig sessionConfig, String groupId, ITransaction transaction) throws PortalException;

	void addMember(SessionConfig sessionConfig, String groupId, String principalId, ITransaction transaction) throws PortalException;

	void deleteMember(SessionConfig sessionConfig, String groupId, String principalId, ITransaction transaction) throws PortalException;

	boolean isMember(SessionConfig sessionConfig, String groupId, String principalId, ITransaction transaction) throws PortalException;

	/** Ids of the groups the principal is a member of (recursive: also of the groups holding those). */
	Collection<String> getMemberGroups(SessionConfig sessionConfig, String principalId, boolean recursive, ITransaction transaction) throws PortalException;
}
