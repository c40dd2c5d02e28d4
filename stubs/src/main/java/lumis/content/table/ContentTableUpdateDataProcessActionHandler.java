// Stand-in for the portal host's content table update handler, written from its callers.
package lumis.content.table;

import lumis.doui.processaction.ProcessActionHandler;
import lumis.portal.PortalException;

public class ContentTableUpdateDataProcessActionHandler extends ProcessActionHandler {
	/** The host's standard update: nothing in this stand-in. */
	public void processAction() throws PortalException {
	}
}
