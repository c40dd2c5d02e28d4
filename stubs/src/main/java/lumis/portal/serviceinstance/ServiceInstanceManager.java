// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.serviceinstance;

import lumis.portal.PortalException;
import lumis.portal.dao.jdbc.PortalJdbc;
import lumis.util.ITransaction;

/** Service instances in LUM_SERVICEINSTANCE. */
public class ServiceInstanceManager {

	/** Unknown id throws PortalObjectNotFoundException. */
	public ServiceInstanceConfig get(String serviceInstanceId, ITransaction transaction) throws PortalException {
		return new ServiceInstanceConfig(PortalJdbc.get(transaction, "SELECT * FROM LUM_SERVICEINSTANCE WHERE ID = ?", serviceInstanceId));
	}
}
