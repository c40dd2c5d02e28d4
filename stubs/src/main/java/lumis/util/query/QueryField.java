// Stand-in for the portal host's query field (a field id over a table column), written from its callers.
package lumis.util.query;

public class QueryField {
	private final String id;
	private final String column;

	public QueryField(String id, String column) {
		this.id = id;
		this.column = column;
	}

	public String getId() {
		return id;
	}

	public String getColumn() {
		return column;
	}
}
