// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.serviceinterfaceinstance;

import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.util.ITransaction;

public interface IServiceInterfaceInstanceManager {
	/** Unknown id throws PortalObjectNotFoundException. */
	ServiceInterfaceInstanceConfig get(SessionConfig sessionConfig, String serviceInterfaceInstanceId, ITransaction transaction) throws PortalException;

	/** The value of the instance's custom property, or null when it has none. */
	String getCustomProperty(SessionConfig sessionConfig, String serviceInterfaceInstanceId, String name, ITransaction transaction) throws PortalException;
}
