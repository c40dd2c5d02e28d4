// Stand-in for the portal host's source data, written from its callers: a map of named values.
package lumis.doui.source;

import java.util.LinkedHashMap;
import java.util.Map;

import lumis.doui.util.Converter;

public class SourceData implements ISourceData {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public Object get(String name) {
		return values.get(name);
	}

	public <T> T get(String name, Class<T> type) {
		return new Converter().convert(type, values.get(name));
	}

	public void put(String name, Object value) {
		values.put(name, value);
	}
}
