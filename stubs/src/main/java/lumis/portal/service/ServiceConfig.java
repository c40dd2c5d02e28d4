// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.service;

public class ServiceConfig {
	private final String name;

	public ServiceConfig(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
