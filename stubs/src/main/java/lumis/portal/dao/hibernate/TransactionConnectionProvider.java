// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.dao.hibernate;

import java.sql.Connection;
import java.sql.SQLException;

import org.hibernate.engine.jdbc.connections.spi.ConnectionProvider;

import lumis.portal.PortalException;
import lumis.portal.dao.jdbc.ITransactionJdbc;
import lumis.portal.transaction.PortalTransactionFactory;

/** Gives Hibernate the connection of the thread's current transaction, or else a connection of its own. */
public class TransactionConnectionProvider implements ConnectionProvider {

	public Connection getConnection() throws SQLException {
		ITransactionJdbc transaction = (ITransactionJdbc) PortalTransactionFactory.getCurrentTransaction();
		try {
			return transaction != null ? transaction.getConnection() : PortalTransactionFactory.openConnection();
		} catch (PortalException e) {
			throw new SQLException(e);
		}
	}

	/** Closes only connections that belong to no transaction. */
	public void closeConnection(Connection connection) throws SQLException {
		ITransactionJdbc transaction = (ITransactionJdbc) PortalTransactionFactory.getCurrentTransaction();
		try {
			if (transaction == null || transaction.getConnection() != connection) {
				connection.close();
			}
		} catch (PortalException e) {
			throw new SQLException(e);
		}
	}

	public boolean supportsAggressiveRelease() {
		return true;
	}

	@SuppressWarnings("rawtypes")
	public boolean isUnwrappableAs(Class type) {
		return false;
	}

	public <T> T unwrap(Class<T> type) {
		return null;
	}
}
