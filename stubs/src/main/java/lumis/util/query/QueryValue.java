// Stand-in for the portal host's query value, written from its callers.
package lumis.util.query;

public class QueryValue implements IQueryValue {
	private final Object value;

	public QueryValue(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
