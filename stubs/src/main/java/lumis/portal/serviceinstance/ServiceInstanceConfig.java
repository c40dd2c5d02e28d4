// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.serviceinstance;

import java.util.Map;

public class ServiceInstanceConfig {
	private final String name;
	private final String serviceId;
	private final String channelId;
	private final boolean usesPublicFileStorage;

	/** From a LUM_SERVICEINSTANCE row. */
	public ServiceInstanceConfig(Map<String, Object> row) {
		name = (String) row.get("NAME");
		serviceId = (String) row.get("SERVICEID");
		channelId = (String) row.get("CHANNELID");
		usesPublicFileStorage = Boolean.TRUE.equals(row.get("USESPUBLICFILESTORAGE"));
	}

	public String getName() {
		return name;
	}

	public String getServiceId() {
		return serviceId;
	}

	public String getChannelId() {
		return channelId;
	}

	public boolean getUsesPublicFileStorage() {
		return usesPublicFileStorage;
	}
}
