// Stand-in for the Lumis Portal, written from its callers.
package lumis.util;

import lumis.portal.PortalException;

public interface ITransaction {
	void begin() throws PortalException;

	void commit() throws PortalException;

	void rollback() throws PortalException;

	void close();
}
