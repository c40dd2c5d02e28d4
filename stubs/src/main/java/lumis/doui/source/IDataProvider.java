// Stand-in for the portal host's data provider type, written from its callers.
package lumis.doui.source;

import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.util.ITransaction;

public interface IDataProvider<S extends Source<?>> {
	void loadData(SessionConfig sessionConfig, S source, ITransaction transaction) throws PortalException;
}
