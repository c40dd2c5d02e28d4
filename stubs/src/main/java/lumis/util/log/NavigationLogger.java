// Stand-in for the Lumis Portal, written from its callers.
package lumis.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import lumis.portal.authentication.SessionConfig;
import lumis.portal.page.PageConfig;
import lumis.util.ITransaction;

/** Writes one access line per call: date and time, user id, the logged URI, client address. */
public class NavigationLogger {
	protected ILogger navigationLogger;

	public void logAccess(HttpServletRequest request, SessionConfig sessionConfig, PageConfig pageConfig, ITransaction transaction) {
		StringBuilder logOutput = new StringBuilder();
		logOutput.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).append(' ');
		logOutput.append(encodeToW3cLog(sessionConfig.getUserId())).append(' ');
		generateLogURI(request, logOutput, sessionConfig, pageConfig, transaction);
		logOutput.append(encodeToW3cLog(request.getRemoteAddr()));
		navigationLogger.info(logOutput.toString());
	}

	/** Appends the request's URI and query string. */
	protected void generateLogURI(HttpServletRequest request, StringBuilder logOutput, SessionConfig sessionConfig, PageConfig pageConfig, ITransaction transaction) {
		logOutput.append(encodeToW3cLog(request.getRequestURI())).append(' ');
		logOutput.append(encodeToW3cLog(request.getQueryString())).append(' ');
	}

	/** A W3C extended log field: "-" for none, spaces as "+". */
	protected String encodeToW3cLog(String value) {
		return value == null || value.isEmpty() ? "-" : value.replace(' ', '+');
	}
}
