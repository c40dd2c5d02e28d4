// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.serviceinterfaceinstance;

import java.util.Map;

import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.dao.jdbc.PortalJdbc;
import lumis.util.ITransaction;

/** Interface instances in LUM_SERVICEINTERFACEINSTANCE, custom properties in LUM_SIIPROPERTY. */
public class ServiceInterfaceInstanceManager implements IServiceInterfaceInstanceManager {

	public ServiceInterfaceInstanceConfig get(SessionConfig sessionConfig, String serviceInterfaceInstanceId, ITransaction transaction) throws PortalException {
		return new ServiceInterfaceInstanceConfig(PortalJdbc.get(transaction, "SELECT * FROM LUM_SERVICEINTERFACEINSTANCE WHERE ID = ?", serviceInterfaceInstanceId));
	}

	public String getCustomProperty(SessionConfig sessionConfig, String serviceInterfaceInstanceId, String name, ITransaction transaction) throws PortalException {
		Map<String, Object> row = PortalJdbc.find(transaction, "SELECT PROPERTYVALUE FROM LUM_SIIPROPERTY WHERE SIIID = ? AND NAME = ?", serviceInterfaceInstanceId, name);
		return row == null ? null : (String) row.get("PROPERTYVALUE");
	}
}
