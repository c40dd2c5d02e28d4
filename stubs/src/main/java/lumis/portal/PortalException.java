// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal;

import lumis.util.IResource;

public class PortalException extends Exception {
	public PortalException(String message) {
		super(message);
	}

	public PortalException(String message, Throwable cause) {
		super(message, cause);
	}

	/** The message is a string key of the resource (arguments after ";"); it stays the key, as given. */
	public PortalException(String message, IResource resource) {
		super(message);
	}
}
