// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.user;

import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.util.ITransaction;

public interface IUserManager {
	/** Unknown id throws PortalObjectNotFoundException. */
	UserConfig get(SessionConfig sessionConfig, String userId, ITransaction transaction) throws PortalException;

	/** Unknown login throws PortalObjectNotFoundException. */
	String getUserIdByLogin(SessionConfig sessionConfig, String login, ITransaction transaction) throws PortalException;

	/** Stores a new user and returns its id. */
	String add(SessionConfig sessionConfig, UserConfig userConfig, ITransaction transaction) throws PortalException;

	/** Stores login, first name, e-mail and (when set) password of the user. */
	void update(SessionConfig sessionConfig, UserConfig userConfig, ITransaction transaction) throws PortalException;
}
