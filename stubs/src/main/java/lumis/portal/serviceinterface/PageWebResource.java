// Stand-in for the portal host's page web resource (the page's properties), written from its callers.
package lumis.portal.serviceinterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lumis.portal.PortalException;
import lumis.portal.dao.jdbc.PortalJdbc;

public class PageWebResource {
	private final String pageId;

	private PageWebResource(String pageId) {
		this.pageId = pageId;
	}

	/** The web resource of a page; its properties are the page's rows in LUM_PAGEPROPERTY. */
	public static PageWebResource get(String pageId) {
		return new PageWebResource(pageId);
	}

	public Map<String, List<String>> getProperties() throws PortalException {
		Map<String, List<String>> properties = new HashMap<>();
		for (Map<String, Object> row : PortalJdbc.list(null, "SELECT NAME, PROPERTYVALUE FROM LUM_PAGEPROPERTY WHERE PAGEID = ?", pageId)) {
			properties.computeIfAbsent((String) row.get("NAME"), name -> new ArrayList<>()).add((String) row.get("PROPERTYVALUE"));
		}
		return properties;
	}
}
