// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.file;

public class FileDownloadControllerHtml {
	/** Relative address (no leading slash) of the download of a file kept in private storage. */
	public static String getFileDownloadUrl(String fileId, boolean inline) {
		return "lumis/portal/file/download?lumFileId=" + fileId + "&lumInline=" + inline;
	}
}
