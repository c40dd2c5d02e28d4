// Stand-in for the Lumis Portal, written from its callers.
package lumis.content;

import lumis.content.core.ContentManager;

public class ContentManagerFactory {
	private static final ContentManager contentManager = new ContentManager();

	public static ContentManager getContentManager() {
		return contentManager;
	}
}
