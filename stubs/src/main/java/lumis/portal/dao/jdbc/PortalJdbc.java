// Stand-in for the Lumis Portal, written from its callers: the JDBC access its managers share.
package lumis.portal.dao.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lumis.portal.PortalException;
import lumis.portal.PortalObjectNotFoundException;
import lumis.portal.UnexpectedException;
import lumis.portal.transaction.PortalTransactionFactory;
import lumis.util.ITransaction;

/**
 * Runs one statement on the given transaction; with none, on the thread's current transaction, or
 * else on a short transaction of its own. Rows come back as maps keyed by upper-case column label.
 */
public class PortalJdbc {

	public static List<Map<String, Object>> list(ITransaction transaction, String sql, Object... parameters) throws PortalException {
		return run(transaction, sql, parameters, true);
	}

	/** The first row, or null. */
	public static Map<String, Object> find(ITransaction transaction, String sql, Object... parameters) throws PortalException {
		List<Map<String, Object>> rows = list(transaction, sql, parameters);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** The first row; none throws PortalObjectNotFoundException. */
	public static Map<String, Object> get(ITransaction transaction, String sql, Object... parameters) throws PortalException {
		Map<String, Object> row = find(transaction, sql, parameters);
		if (row == null) {
			throw new PortalObjectNotFoundException("Object not found: " + parameters[0]);
		}
		return row;
	}

	/** The first column of every row. */
	public static List<String> column(ITransaction transaction, String sql, Object... parameters) throws PortalException {
		List<String> values = new ArrayList<String>();
		for (Map<String, Object> row : list(transaction, sql, parameters)) {
			values.add((String) row.values().iterator().next());
		}
		return values;
	}

	public static int update(ITransaction transaction, String sql, Object... parameters) throws PortalException {
		return run(transaction, sql, parameters, false);
	}

	@SuppressWarnings("unchecked")
	private static <T> T run(ITransaction transaction, String sql, Object[] parameters, boolean query) throws PortalException {
		if (transaction == null) {
			transaction = PortalTransactionFactory.getCurrentTransaction();
		}
		if (transaction == null) {
			ITransaction own = PortalTransactionFactory.createTransaction();
			try {
				own.begin();
				T result = run(own, sql, parameters, query);
				own.commit();
				return result;
			} finally {
				own.close();
			}
		}
		try (PreparedStatement statement = ((ITransactionJdbc) transaction).getConnection().prepareStatement(sql)) {
			for (int i = 0; i < parameters.length; i++) {
				statement.setObject(i + 1, parameters[i]);
			}
			if (!query) {
				return (T) Integer.valueOf(statement.executeUpdate());
			}
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			try (ResultSet resultSet = statement.executeQuery()) {
				ResultSetMetaData metaData = resultSet.getMetaData();
				while (resultSet.next()) {
					Map<String, Object> row = new HashMap<String, Object>();
					for (int c = 1; c <= metaData.getColumnCount(); c++) {
						row.put(metaData.getColumnLabel(c).toUpperCase(), resultSet.getObject(c));
					}
					rows.add(row);
				}
			}
			return (T) rows;
		} catch (SQLException e) {
			throw new UnexpectedException(e);
		}
	}
}
