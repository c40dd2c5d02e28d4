// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.transaction;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import lumis.portal.PortalException;
import lumis.portal.UnexpectedException;
import lumis.portal.dao.jdbc.ITransactionJdbc;

/** Transactions on JDBC connections to the database named by the setting portal.db.url (H2). */
public class PortalTransactionFactory {
	private static final ThreadLocal<TransactionJdbc> current = new ThreadLocal<TransactionJdbc>();

	public static ITransaction createTransaction() {
		return new TransactionJdbc();
	}

	/** The transaction begun last on this thread and not yet closed, or null. */
	public static ITransaction getCurrentTransaction() {
		return current.get();
	}

	/** A new connection (autocommit on) to the portal's database. */
	public static Connection openConnection() throws SQLException {
		return DriverManager.getConnection(System.getProperty("portal.db.url", "jdbc:h2:mem:portal;DB_CLOSE_DELAY=-1"), "sa", "");
	}

	private static class TransactionJdbc implements ITransactionJdbc {
		private Connection connection;
		private TransactionJdbc previous;

		public void begin() throws PortalException {
			try {
				connection = openConnection();
				connection.setAutoCommit(false);
			} catch (SQLException e) {
				throw new UnexpectedException(e);
			}
			previous = current.get();
			current.set(this);
		}

		public Connection getConnection() throws PortalException {
			if (connection == null) {
				throw new PortalException("Transaction not begun");
			}
			return connection;
		}

		public void commit() throws PortalException {
			try {
				getConnection().commit();
			} catch (SQLException e) {
				throw new UnexpectedException(e);
			}
		}

		public void rollback() throws PortalException {
			try {
				getConnection().rollback();
			} catch (SQLException e) {
				throw new UnexpectedException(e);
			}
		}

		/** Closes the connection (work not committed is lost) and gives the thread back its previous transaction. */
		public void close() {
			if (connection == null) {
				return;
			}
			try {
				connection.close();
			} catch (SQLException e) {
				// already unusable
			}
			connection = null;
			if (current.get() == this) {
				current.set(previous);
			}
		}
	}
}
