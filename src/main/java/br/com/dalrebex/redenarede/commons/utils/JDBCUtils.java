package br.com.dalrebex.redenarede.commons.utils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class JDBCUtils {

	/**
	 * Closes the result set and then the statement; either may be null. The connection is left
	 * open, as it belongs to the transaction.
	 */
	public static void close(ResultSet resultSet, Statement statement) throws SQLException {
		try {
			if (resultSet != null) {
				resultSet.close();
			}
		} finally {
			if (statement != null) {
				statement.close();
			}
		}
	}
}
