// Stand-in for the portal host's media data type, written from its callers.
package lumis.service.media.field;

import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.manager.ManagerFactory;
import lumis.util.ITransaction;

public class MediaDataType {
	/** The media value of a stored file id: the file and its path. */
	public static Data getData(String fileId, SessionConfig sessionConfig, ITransaction transaction) throws PortalException {
		return new Data(fileId, ManagerFactory.getFileManager().get(sessionConfig, fileId, transaction).getPath());
	}

	public static class Data {
		private final String fileId;
		private final String fullPath;

		public Data(String fileId, String fullPath) {
			this.fileId = fileId;
			this.fullPath = fullPath;
		}

		public String getFileId() {
			return fileId;
		}

		public String getFullPath() {
			return fullPath;
		}

		@Override
		public String toString() {
			return fileId;
		}
	}
}
