// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.manager;

import lumis.portal.PortalException;

public class ManagerException extends PortalException {
	public ManagerException(String message) {
		super(message);
	}
}
