// Stand-in for the portal host's service interface request, written from its callers.
package lumis.portal.serviceinterface;

import java.util.Map;

import javax.servlet.http.HttpSession;

import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.page.PageConfig;
import lumis.portal.serviceinstance.ServiceInstanceConfig;
import lumis.portal.serviceinterfaceinstance.ServiceInterfaceInstanceConfig;

public interface IServiceInterfaceRequest {
	String getParameter(String name);

	/** The same String[] arrays on every call: writes into them are seen by later reads. */
	Map<String, String[]> getParameterMap();

	int getMode();

	SessionConfig getSessionConfig();

	ServiceInterfaceInstanceConfig getServiceInterfaceInstanceConfig();

	String getServiceInterfaceInstanceId();

	String getCallerServiceInterfaceInstanceId();

	ServiceInstanceConfig getServiceInstanceConfig() throws PortalException;

	PageConfig getPageConfig() throws PortalException;

	PageWebResource getPageWebResource();

	void setAttribute(String name, Object value);

	HttpSession getSession();
}
