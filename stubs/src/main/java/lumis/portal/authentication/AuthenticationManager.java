// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.authentication;

import lumis.portal.PortalException;
import lumis.portal.manager.ManagerFactory;
import lumis.util.ITransaction;

public class AuthenticationManager {

	/** A session of its own for the given user, not tied to any request. */
	public SessionConfig impersonate(String userId) throws PortalException {
		return new SessionConfig(userId);
	}

	/** An impersonated session is never live, so ending it leaves nothing to release. */
	public void endImpersonation(SessionConfig sessionConfig) throws PortalException {
	}

	/** Logs the current session in as the given (existing) user; its userSessionId stays. */
	public void loginUser(String userId, ITransaction transaction) throws PortalException {
		ManagerFactory.getUserManager().get(null, userId, transaction);
		SessionConfig sessionConfig = SessionConfig.getCurrentSessionConfig();
		sessionConfig.userId = userId;
		SessionConfig.liveSessions.put(sessionConfig.getUserSessionId(), sessionConfig);
	}

	/** True, with the user set on sessionConfig, when its userSessionId names a live logged-in session. */
	public boolean validateSessionId(SessionConfig sessionConfig, ITransaction transaction) throws PortalException {
		SessionConfig live = SessionConfig.liveSessions.get(String.valueOf(sessionConfig.getUserSessionId()));
		if (live == null || SessionConfig.GUEST_USER_ID.equals(live.userId)) {
			return false;
		}
		sessionConfig.userId = live.userId;
		return true;
	}
}
