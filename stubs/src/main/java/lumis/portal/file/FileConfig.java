// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.file;

import java.util.Map;

public class FileConfig {
	private final String path;
	private final String serviceInstanceId;

	/** From a LUM_FILE row. */
	public FileConfig(Map<String, Object> row) {
		path = (String) row.get("PATH");
		serviceInstanceId = (String) row.get("SERVICEINSTANCEID");
	}

	/** The file's public path (its href). */
	public String getPath() {
		return path;
	}

	public String getServiceInstanceId() {
		return serviceInstanceId;
	}
}
