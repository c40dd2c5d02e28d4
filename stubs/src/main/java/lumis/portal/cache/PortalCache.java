// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A named in-memory cache (null values allowed). */
public class PortalCache<T> {
	private final Map<String, T> values = Collections.synchronizedMap(new HashMap<String, T>());

	/** The name only tells caches apart in the portal; here each cache is its own map. */
	public PortalCache(String name) {
	}

	public T get(String key) {
		return values.get(key);
	}

	public void put(String key, T value) {
		values.put(key, value);
	}
}
