// Stand-in for the portal host's post-load processor type, written from its callers.
package lumis.doui.source.postloadprocessor;

import org.w3c.dom.Node;

import lumis.doui.source.Source;
import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.util.ITransaction;

public interface IPostLoadProcessor {
	void processSource(SessionConfig sessionConfig, Source<?> source, Node parametersNode, ITransaction transaction) throws PortalException;
}
