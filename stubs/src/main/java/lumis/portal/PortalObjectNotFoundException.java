// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal;

public class PortalObjectNotFoundException extends PortalException {
	public PortalObjectNotFoundException(String message) {
		super(message);
	}
}
