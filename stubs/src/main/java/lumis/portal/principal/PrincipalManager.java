// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.principal;

import java.util.Map;

import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.dao.jdbc.PortalJdbc;
import lumis.portal.manager.ManagerFactory;
import lumis.util.ITransaction;

public class PrincipalManager {

	/** The group whose alias (short id) is given, or null. */
	public PrincipalConfig getByShortId(SessionConfig sessionConfig, String shortId, ITransaction transaction) throws PortalException {
		Map<String, Object> row = PortalJdbc.find(transaction, "SELECT ID FROM LUM_GROUP WHERE ALIAS = ?", shortId);
		return row == null ? null : ManagerFactory.getGroupManager().get(sessionConfig, (String) row.get("ID"), transaction);
	}
}
