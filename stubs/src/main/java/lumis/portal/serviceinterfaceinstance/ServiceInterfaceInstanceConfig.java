// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.serviceinterfaceinstance;

import java.util.Map;

public class ServiceInterfaceInstanceConfig {
	private final String id;
	private final String serviceInterfaceId;
	private final String serviceInstanceId;
	private final String pageId;
	private final String douiDefinition;

	/** From a LUM_SERVICEINTERFACEINSTANCE row. */
	public ServiceInterfaceInstanceConfig(Map<String, Object> row) {
		id = (String) row.get("ID");
		serviceInterfaceId = (String) row.get("SERVICEINTERFACEID");
		serviceInstanceId = (String) row.get("SERVICEINSTANCEID");
		pageId = (String) row.get("PAGEID");
		douiDefinition = (String) row.get("DOUIDEFINITION");
	}

	public String getId() {
		return id;
	}

	/** The class name of the service interface. */
	public String getServiceInterfaceId() {
		return serviceInterfaceId;
	}

	public String getServiceInstanceId() {
		return serviceInstanceId;
	}

	public String getPageId() {
		return pageId;
	}

	/** Classpath resource of the interface's DOUI definition, or null. */
	public String getDouiDefinition() {
		return douiDefinition;
	}
}
