// Stand-in for the portal host's query table, written from its callers.
package lumis.util.query;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryTable {
	private final String name;
	private final Map<String, QueryField> fields = new LinkedHashMap<>();

	public QueryTable(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addField(QueryField field) {
		fields.put(field.getId(), field);
	}

	public QueryField getField(String id) {
		return fields.get(id);
	}
}
