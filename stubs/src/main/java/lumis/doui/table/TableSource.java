// Stand-in for the portal host's table source, written from its callers.
package lumis.doui.table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lumis.doui.source.SourceContainer;
import lumis.doui.source.TabularSource;
import lumis.doui.table.field.ITableSourceField;
import lumis.doui.table.field.TableSourceField;
import lumis.doui.table.filter.TableSourceFilter;

public class TableSource extends TabularSource<ITableSourceField> {
	private final String table;
	private final List<TableSourceFilter> filters = new ArrayList<>();
	private final Map<String, Object> parameterValues = new HashMap<>();

	/** table: the database table the rows come from, or null when the host puts the rows in. */
	public TableSource(String id, SourceContainer sourceContainer, String table) {
		super(id, sourceContainer);
		this.table = table;
	}

	public String getTable() {
		return table;
	}

	/** The field the definition marks as the table's primary key, or null. */
	public ITableSourceField getPrimaryKeyField() {
		for (ITableSourceField field : getFields()) {
			if (((TableSourceField) field).isPrimaryKey()) {
				return field;
			}
		}
		return null;
	}

	public List<TableSourceFilter> getFilters() {
		return filters;
	}

	/** Sets the value the filters of this source use; defaultValue when value is null. */
	public void setParameterValue(String name, Object value, Object defaultValue) {
		parameterValues.put(name, value != null ? value : defaultValue);
	}

	public Object getParameterValue(String name) {
		return parameterValues.get(name);
	}
}
