// Stand-in for the portal host's query filter (field, operator, value), written from its callers.
package lumis.util.query;

public class QueryFilter implements IQueryFilter {
	private QueryField leftField;
	private String filterOperator;
	private IQueryValue rightField;

	public QueryField getLeftField() {
		return leftField;
	}

	public void setLeftField(QueryField leftField) {
		this.leftField = leftField;
	}

	public String getFilterOperator() {
		return filterOperator;
	}

	public void setFilterOperator(String filterOperator) {
		this.filterOperator = filterOperator;
	}

	public IQueryValue getRightField() {
		return rightField;
	}

	public void setRightField(IQueryValue rightField) {
		this.rightField = rightField;
	}
}
