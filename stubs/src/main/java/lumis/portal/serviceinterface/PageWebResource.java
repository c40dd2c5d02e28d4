// Stand-in for the portal host's page web resource (the page's properties), written from its callers.
package lumis.portal.serviceinterface;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageWebResource {
	private static final Map<String, PageWebResource> resources = Collections.synchronizedMap(new HashMap<>());
	private final Map<String, List<String>> properties = new HashMap<>();

	/** The web resource of a page; the start, a seed or a test fills its properties. */
	public static PageWebResource get(String pageId) {
		return resources.computeIfAbsent(pageId, id -> new PageWebResource());
	}

	public Map<String, List<String>> getProperties() {
		return properties;
	}
}
