// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.user;

import java.util.Map;

import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.dao.jdbc.PortalJdbc;
import lumis.util.ITransaction;
import lumis.util.PortalUtil;

/** Users in table LUM_USER. */
public class UserManager implements IUserManager {

	public UserConfig get(SessionConfig sessionConfig, String userId, ITransaction transaction) throws PortalException {
		Map<String, Object> row = PortalJdbc.get(transaction, "SELECT USERID, LOGIN, FIRSTNAME, EMAIL FROM LUM_USER WHERE USERID = ?", userId);
		UserConfig userConfig = new UserConfig();
		userConfig.id = (String) row.get("USERID");
		userConfig.setLogin((String) row.get("LOGIN"));
		userConfig.setFirstName((String) row.get("FIRSTNAME"));
		userConfig.setEmail((String) row.get("EMAIL"));
		return userConfig;
	}

	public String getUserIdByLogin(SessionConfig sessionConfig, String login, ITransaction transaction) throws PortalException {
		return (String) PortalJdbc.get(transaction, "SELECT USERID FROM LUM_USER WHERE LOGIN = ?", login).get("USERID");
	}

	public String add(SessionConfig sessionConfig, UserConfig userConfig, ITransaction transaction) throws PortalException {
		userConfig.id = PortalUtil.generateNewGuid();
		PortalJdbc.update(transaction, "INSERT INTO LUM_USER (USERID, LOGIN, FIRSTNAME, EMAIL, PASSWORD) VALUES (?, ?, ?, ?, ?)",
				userConfig.id, userConfig.getLogin(), userConfig.getFirstName(), userConfig.getEmail(), userConfig.password);
		return userConfig.id;
	}

	public void update(SessionConfig sessionConfig, UserConfig userConfig, ITransaction transaction) throws PortalException {
		PortalJdbc.update(transaction, "UPDATE LUM_USER SET LOGIN = ?, FIRSTNAME = ?, EMAIL = ?, PASSWORD = COALESCE(?, PASSWORD) WHERE USERID = ?",
				userConfig.getLogin(), userConfig.getFirstName(), userConfig.getEmail(), userConfig.password, userConfig.getId());
	}
}
