// Stand-in for the Lumis Portal, written from its callers.
package lumis.content.core;

import java.util.Map;

import lumis.portal.PortalException;
import lumis.portal.dao.jdbc.PortalJdbc;

/** Contents in LUM_CONTENT, read on the thread's current transaction (or one of their own). */
public class ContentManager {

	/** The content of that id, or null. */
	public Content getContent(String contentId) throws PortalException {
		return toContent(PortalJdbc.find(null, "SELECT ID FROM LUM_CONTENT WHERE ID = ?", contentId));
	}

	/** The content of that item id, or null. */
	public Content getContentByItemId(String itemId) throws PortalException {
		return toContent(PortalJdbc.find(null, "SELECT ID FROM LUM_CONTENT WHERE ITEMID = ?", itemId));
	}

	private Content toContent(Map<String, Object> row) {
		return row == null ? null : new Content((String) row.get("ID"));
	}
}
