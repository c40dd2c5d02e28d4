// Stand-in for the Lumis Portal, written from its callers.
package lumis.util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lumis.portal.authentication.SessionConfig;

public class CookieUtil {
	public static final String USER_SESSION_ID_COOKIE = "lumUserSessionId";

	/** Writes the cookie holding the current session's userSessionId. */
	public static void addLumisUserCookies(HttpServletRequest request, HttpServletResponse response) {
		Cookie cookie = new Cookie(USER_SESSION_ID_COOKIE, SessionConfig.getCurrentSessionConfig().getUserSessionId());
		cookie.setPath("/");
		response.addCookie(cookie);
	}
}
