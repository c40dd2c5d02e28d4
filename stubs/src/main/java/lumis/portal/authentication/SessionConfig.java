// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.authentication;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lumis.util.PortalUtil;

/** A user session. Logged-in sessions live in memory, keyed by their userSessionId. */
public class SessionConfig {
	public static final String GUEST_USER_ID = "00000000D00000000000000000000001";

	static final Map<String, SessionConfig> liveSessions = new ConcurrentHashMap<String, SessionConfig>();
	private static final ThreadLocal<SessionConfig> current = new ThreadLocal<SessionConfig>();

	String userId;
	private String userSessionId;

	SessionConfig(String userId) {
		this.userId = userId;
		this.userSessionId = PortalUtil.generateNewGuid();
	}

	/** The session of the current request (a new guest session when the thread has none). */
	public static SessionConfig getCurrentSessionConfig() {
		if (current.get() == null) {
			current.set(new SessionConfig(GUEST_USER_ID));
		}
		return current.get();
	}

	/** Host hook: makes the live session with this id (else a new guest session) the thread's current one. */
	public static SessionConfig setCurrentSessionConfig(String userSessionId) {
		current.set(userSessionId == null ? null : liveSessions.get(userSessionId));
		return getCurrentSessionConfig();
	}

	/** Host hook: the thread leaves its current session (end of a request). */
	public static void removeCurrentSessionConfig() {
		current.remove();
	}

	public String getUserId() {
		return userId;
	}

	public String getUserSessionId() {
		return userSessionId;
	}

	public void setUserSessionId(String userSessionId) {
		this.userSessionId = userSessionId;
	}
}
