// Stand-in for the Lumis Portal, written from its callers.
package lumis.content.core;

public class Content {
	private final String id;

	public Content(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
