// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.page;

public class PageConfig {
	private final String id;
	private final String name;
	private final String channelId;

	public PageConfig(String id, String name, String channelId) {
		this.id = id;
		this.name = name;
		this.channelId = channelId;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getChannelId() {
		return channelId;
	}
}
