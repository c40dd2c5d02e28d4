// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.group;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;

import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.dao.jdbc.PortalJdbc;
import lumis.util.ITransaction;
import lumis.util.PortalUtil;

/** Groups in LUM_GROUP, members in LUM_GROUPMEMBER. */
public class GroupManager implements IGroupManager {

	public void add(SessionConfig sessionConfig, GroupConfig groupConfig, ITransaction transaction) throws PortalException {
		if (PortalJdbc.find(transaction, "SELECT ID FROM LUM_GROUP WHERE ALIAS = ?", groupConfig.getAlias()) != null) {
			throw new PortalException("STR_PRINCIPAL_ID_ALREADY_EXISTS_GROUP;" + groupConfig.getAlias());
		}
		groupConfig.setId(PortalUtil.generateNewGuid());
		PortalJdbc.update(transaction, "INSERT INTO LUM_GROUP (ID, NAME, ALIAS) VALUES (?, ?, ?)", groupConfig.getId(), groupConfig.name, groupConfig.getAlias());
	}

	public GroupConfig get(SessionConfig sessionConfig, String groupId, ITransaction transaction) throws PortalException {
		Map<String, Object> row = PortalJdbc.get(transaction, "SELECT ID, NAME, ALIAS FROM LUM_GROUP WHERE ID = ?", groupId);
		GroupConfig groupConfig = new GroupConfig();
		groupConfig.setId((String) row.get("ID"));
		groupConfig.setName((String) row.get("NAME"));
		groupConfig.setAlias((String) row.get("ALIAS"));
		return groupConfig;
	}

	public void addMember(SessionConfig sessionConfig, String groupId, String principalId, ITransaction transaction) throws PortalException {
		if (!isMember(sessionConfig, groupId, principalId, transaction)) {
			PortalJdbc.update(transaction, "INSERT INTO LUM_GROUPMEMBER (GROUPID, PRINCIPALID) VALUES (?, ?)", groupId, principalId);
		}
	}

	public void deleteMember(SessionConfig sessionConfig, String groupId, String principalId, ITransaction transaction) throws PortalException {
		PortalJdbc.update(transaction, "DELETE FROM LUM_GROUPMEMBER WHERE GROUPID = ? AND PRINCIPALID = ?", groupId, principalId);
	}

	public boolean isMember(SessionConfig sessionConfig, String groupId, String principalId, ITransaction transaction) throws PortalException {
		return PortalJdbc.find(transaction, "SELECT GROUPID FROM LUM_GROUPMEMBER WHERE GROUPID = ? AND PRINCIPALID = ?", groupId, principalId) != null;
	}

	public Collection<String> getMemberGroups(SessionConfig sessionConfig, String principalId, boolean recursive, ITransaction transaction) throws PortalException {
		Collection<String> groups = new LinkedHashSet<String>();
		addMemberGroups(principalId, recursive, groups, transaction);
		return groups;
	}

	private void addMemberGroups(String principalId, boolean recursive, Collection<String> groups, ITransaction transaction) throws PortalException {
		for (String groupId : PortalJdbc.column(transaction, "SELECT GROUPID FROM LUM_GROUPMEMBER WHERE PRINCIPALID = ?", principalId)) {
			if (groups.add(groupId) && recursive) {
				addMemberGroups(groupId, true, groups, transaction);
			}
		}
	}
}
