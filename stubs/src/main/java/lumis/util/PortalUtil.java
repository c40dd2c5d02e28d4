// Stand-in for the Lumis Portal, written from its callers.
package lumis.util;

import java.util.UUID;

public class PortalUtil {
	/** A new id of 32 upper-case hex characters. */
	public static String generateNewGuid() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}
}
