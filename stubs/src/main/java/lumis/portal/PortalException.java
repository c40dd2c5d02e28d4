// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal;

import lumis.doui.util.StringResource;
import lumis.util.IResource;

public class PortalException extends Exception {
	private String localizedMessage;

	public PortalException(String message) {
		super(message);
	}

	public PortalException(String message, Throwable cause) {
		super(message, cause);
	}

	/** The message is a string key of the resource (arguments after ";"); it stays the key, and the resource's text is the localized message. */
	public PortalException(String message, IResource resource) {
		super(message);
		localizedMessage = message == null ? null : ((StringResource) resource).localize(message);
	}

	@Override
	public String getLocalizedMessage() {
		return localizedMessage != null ? localizedMessage : getMessage();
	}
}
