// Stand-in for the portal host's table source filter, written from its callers.
package lumis.doui.table.filter;

import lumis.doui.source.filter.RequiredFilterValueException;
import lumis.doui.table.TableSource;
import lumis.portal.PortalException;
import lumis.util.parameter.IParameters;
import lumis.util.query.IQueryFilter;
import lumis.util.query.QueryBase;
import lumis.util.query.QueryFilter;
import lumis.util.query.QueryValue;

public class TableSourceFilter {
	private String fieldId;
	private TableSource source;

	public void init(String fieldId, TableSource source) {
		this.fieldId = fieldId;
		this.source = source;
	}

	public String getFieldId() {
		return fieldId;
	}

	public TableSource getSource() {
		return source;
	}

	/** Field equals the source's parameter value of the same name; no filter when that value is null. */
	public IQueryFilter getQueryFilter(QueryBase queryBase, IParameters params) throws PortalException, RequiredFilterValueException {
		Object value = source.getParameterValue(fieldId);
		if (value == null) {
			return null;
		}
		QueryFilter queryFilter = new QueryFilter();
		queryFilter.setLeftField(queryBase.getTable().getField(fieldId));
		queryFilter.setFilterOperator("=");
		queryFilter.setRightField(new QueryValue(value));
		return queryFilter;
	}
}
