// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.dao.jdbc;

import java.sql.Connection;

import lumis.portal.PortalException;
import lumis.portal.transaction.ITransaction;

public interface ITransactionJdbc extends ITransaction {
	Connection getConnection() throws PortalException;
}
