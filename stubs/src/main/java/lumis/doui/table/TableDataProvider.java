// Stand-in for the portal host's table data provider, written from its callers.
package lumis.doui.table;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import lumis.doui.source.IDataProvider;
import lumis.doui.source.ISourceData;
import lumis.doui.table.field.ITableSourceField;
import lumis.doui.table.field.TableSourceField;
import lumis.doui.table.filter.TableSourceFilter;
import lumis.portal.PortalException;
import lumis.portal.UnexpectedException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.dao.jdbc.ITransactionJdbc;
import lumis.util.ITransaction;
import lumis.util.query.QueryBase;
import lumis.util.query.QueryField;
import lumis.util.query.QueryFilter;
import lumis.util.query.QueryTable;
import lumis.util.query.QueryValue;

public class TableDataProvider implements IDataProvider<TableSource> {

	/**
	 * Reads the rows of the source's table, restricted by the source's filters and ordered by its
	 * first field. A source without a table keeps the rows the host put in.
	 */
	public void loadData(SessionConfig sessionConfig, TableSource source, ITransaction transaction) throws PortalException {
		if (source.getTable() == null) {
			return;
		}
		QueryTable table = new QueryTable(source.getTable());
		for (ITableSourceField field : source.getFields()) {
			table.addField(new QueryField(field.getId(), field.getColumn()));
		}
		QueryBase query = new QueryBase(table);
		StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table.getName());
		List<Object> values = new ArrayList<>();
		for (TableSourceFilter filter : source.getFilters()) {
			QueryFilter queryFilter = (QueryFilter) filter.getQueryFilter(query, null);
			if (queryFilter != null) {
				sql.append(values.isEmpty() ? " WHERE " : " AND ").append(queryFilter.getLeftField().getColumn())
						.append(' ').append(queryFilter.getFilterOperator()).append(" ?");
				values.add(((QueryValue) queryFilter.getRightField()).getValue());
			}
		}
		if (!source.getFields().isEmpty()) {
			sql.append(" ORDER BY ").append(source.getFields().iterator().next().getColumn());
		}
		try (PreparedStatement statement = ((ITransactionJdbc) transaction).getConnection().prepareStatement(sql.toString())) {
			for (int i = 0; i < values.size(); i++) {
				statement.setObject(i + 1, values.get(i));
			}
			try (ResultSet resultSet = statement.executeQuery()) {
				while (resultSet.next()) {
					ISourceData row = source.getData().addRow();
					for (ITableSourceField field : source.getFields()) {
						row.put(field.getId(), ((TableSourceField) field).toValue(resultSet.getString(field.getColumn()), sessionConfig, transaction));
					}
				}
			}
		} catch (SQLException e) {
			throw new UnexpectedException(e);
		}
		source.getData().setTotalRows(source.getData().getRows().size());
	}
}
