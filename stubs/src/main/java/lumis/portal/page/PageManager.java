// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.page;

import java.util.Map;

import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.dao.jdbc.PortalJdbc;
import lumis.util.ITransaction;

/** Pages in LUM_PAGE. */
public class PageManager {

	/** Unknown id throws PortalObjectNotFoundException. */
	public PageConfig get(SessionConfig sessionConfig, String pageId, ITransaction transaction) throws PortalException {
		Map<String, Object> row = PortalJdbc.get(transaction, "SELECT ID, NAME, CHANNELID FROM LUM_PAGE WHERE ID = ?", pageId);
		return new PageConfig((String) row.get("ID"), (String) row.get("NAME"), (String) row.get("CHANNELID"));
	}
}
