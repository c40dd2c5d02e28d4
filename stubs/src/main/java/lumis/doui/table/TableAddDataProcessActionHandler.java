// Stand-in for the portal host's table add handler, written from its callers.
package lumis.doui.table;

import lumis.doui.processaction.ProcessActionHandler;
import lumis.portal.PortalException;

public class TableAddDataProcessActionHandler extends ProcessActionHandler {
	/** The host's standard add: nothing in this stand-in. */
	public void processAction() throws PortalException {
	}
}
