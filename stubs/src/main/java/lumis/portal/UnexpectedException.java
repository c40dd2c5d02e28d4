// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal;

public class UnexpectedException extends PortalException {
	public UnexpectedException(Throwable cause) {
		super(String.valueOf(cause), cause);
	}

	public UnexpectedException(String message) {
		super(message);
	}

	public UnexpectedException(String message, Throwable cause) {
		super(message, cause);
	}
}
