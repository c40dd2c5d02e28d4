// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.service;

import java.util.Map;

import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.dao.jdbc.PortalJdbc;
import lumis.util.ITransaction;

/** Services in LUM_SERVICE. */
public class ServiceManager {

	/** Unknown id throws PortalObjectNotFoundException. */
	public ServiceConfig get(SessionConfig sessionConfig, String serviceId, ITransaction transaction) throws PortalException {
		Map<String, Object> row = PortalJdbc.get(transaction, "SELECT NAME FROM LUM_SERVICE WHERE ID = ?", serviceId);
		return new ServiceConfig((String) row.get("NAME"));
	}
}
