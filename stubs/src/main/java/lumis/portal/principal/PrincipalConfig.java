// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.principal;

public class PrincipalConfig {
	protected String id;

	public String getId() {
		return id;
	}
}
