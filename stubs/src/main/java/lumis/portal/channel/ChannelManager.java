// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.channel;

import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.dao.jdbc.PortalJdbc;
import lumis.util.ITransaction;

/** Channels in LUM_CHANNEL. Unknown ids throw PortalObjectNotFoundException. */
public class ChannelManager {

	public String getPath(SessionConfig sessionConfig, String channelId, ITransaction transaction) throws PortalException {
		return (String) PortalJdbc.get(transaction, "SELECT PATH FROM LUM_CHANNEL WHERE ID = ?", channelId).get("PATH");
	}

	public String getFriendlyPath(SessionConfig sessionConfig, String channelId, ITransaction transaction) throws PortalException {
		return (String) PortalJdbc.get(transaction, "SELECT FRIENDLYPATH FROM LUM_CHANNEL WHERE ID = ?", channelId).get("FRIENDLYPATH");
	}
}
