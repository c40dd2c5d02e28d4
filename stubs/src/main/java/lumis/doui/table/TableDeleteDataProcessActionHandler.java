// Stand-in for the portal host's table delete handler, written from its callers.
package lumis.doui.table;

import lumis.doui.processaction.ProcessActionHandler;
import lumis.portal.PortalException;

public class TableDeleteDataProcessActionHandler extends ProcessActionHandler {
	/** The host's standard delete: nothing in this stand-in. */
	public void processAction() throws PortalException {
	}
}
