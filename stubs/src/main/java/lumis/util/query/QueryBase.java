// Stand-in for the portal host's query, written from its callers.
package lumis.util.query;

public class QueryBase {
	private final QueryTable table;

	public QueryBase(QueryTable table) {
		this.table = table;
	}

	public QueryTable getTable() {
		return table;
	}
}
