// Stand-in for the portal host's service interface exception, written from its callers.
package lumis.portal.serviceinterface;

import lumis.portal.PortalException;

public class ServiceInterfaceException extends PortalException {
	public ServiceInterfaceException(String message) {
		super(message);
	}

	public ServiceInterfaceException(String message, Throwable cause) {
		super(message, cause);
	}
}
