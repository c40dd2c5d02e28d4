// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.group;

import lumis.portal.principal.PrincipalConfig;

public class GroupConfig extends PrincipalConfig {
	String name;
	private String alias;

	void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
}
