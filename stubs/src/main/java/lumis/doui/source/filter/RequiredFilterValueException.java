// Stand-in for the portal host's missing-filter-value exception, written from its callers.
package lumis.doui.source.filter;

import lumis.portal.PortalException;

public class RequiredFilterValueException extends PortalException {
	public RequiredFilterValueException(String message) {
		super(message);
	}
}
