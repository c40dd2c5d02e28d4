// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.file;

import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.dao.jdbc.PortalJdbc;
import lumis.util.ITransaction;

/** Files in LUM_FILE. */
public class FileManager {

	/** Unknown id throws PortalObjectNotFoundException. */
	public FileConfig get(SessionConfig sessionConfig, String fileId, ITransaction transaction) throws PortalException {
		return new FileConfig(PortalJdbc.get(transaction, "SELECT PATH, SERVICEINSTANCEID FROM LUM_FILE WHERE ID = ?", fileId));
	}

	/** The public address of the file (its PATH). */
	public String getFileHref(SessionConfig sessionConfig, String fileId, ITransaction transaction) throws PortalException {
		return get(sessionConfig, fileId, transaction).getPath();
	}
}
