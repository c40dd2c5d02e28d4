// Stand-in for the portal host's presentation modes, written from its callers.
package lumis.portal.presentation.mode;

import lumis.portal.PortalContext;

public class PortalModes {
	/** Navigation is the mode a user browses pages in: the user mode. */
	public static final PortalModes MODE_NAVIGATION = new PortalModes(PortalContext.MODE_USER);

	private final int id;

	private PortalModes(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
