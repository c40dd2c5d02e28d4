// Stand-in for the portal host's service interface request, written from its callers: over the HTTP request.
package lumis.portal.servicecontainer;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.manager.ManagerFactory;
import lumis.portal.page.PageConfig;
import lumis.portal.presentation.mode.PortalModes;
import lumis.portal.serviceinstance.ServiceInstanceConfig;
import lumis.portal.serviceinterface.IServiceInterfaceRenderRequest;
import lumis.portal.serviceinterface.PageWebResource;
import lumis.portal.serviceinterfaceinstance.ServiceInterfaceInstanceConfig;
import lumis.portal.transaction.ITransaction;

/**
 * The request of an interface instance (config null for a process action). The HTTP parameters
 * lumMode (default navigation) and lumSaveXml ("true") give the mode and the save-xml flag.
 */
public class ServiceContainerRequest implements IServiceInterfaceRenderRequest {
	private final HttpServletRequest httpRequest;
	private final ServiceInterfaceInstanceConfig config;
	private final ITransaction transaction;
	private final Map<String, String[]> parameters = new HashMap<>();
	private final ServiceContainerHttpServletRequest containerHttpRequest;

	public ServiceContainerRequest(HttpServletRequest httpRequest, ServiceInterfaceInstanceConfig config, ITransaction transaction) {
		this.httpRequest = httpRequest;
		this.config = config;
		this.transaction = transaction;
		this.containerHttpRequest = new ServiceContainerHttpServletRequest(httpRequest);
		for (Map.Entry<String, String[]> parameter : httpRequest.getParameterMap().entrySet()) {
			parameters.put(parameter.getKey(), parameter.getValue().clone());
		}
	}

	public ITransaction getTransaction() {
		return transaction;
	}

	public ServiceContainerHttpServletRequest getServiceContainerHttpServletRequest() {
		return containerHttpRequest;
	}

	public String getParameter(String name) {
		String[] values = parameters.get(name);
		return values == null || values.length == 0 ? null : values[0];
	}

	public Map<String, String[]> getParameterMap() {
		return parameters;
	}

	public int getMode() {
		String mode = getParameter("lumMode");
		return mode == null ? PortalModes.MODE_NAVIGATION.getId() : Integer.parseInt(mode);
	}

	public boolean getSaveXml() {
		return Boolean.parseBoolean(getParameter("lumSaveXml"));
	}

	public SessionConfig getSessionConfig() {
		return SessionConfig.getCurrentSessionConfig();
	}

	public ServiceInterfaceInstanceConfig getServiceInterfaceInstanceConfig() {
		return config;
	}

	public String getServiceInterfaceInstanceId() {
		return config == null ? null : config.getId();
	}

	/** No interface of the stand-in is opened by another, so the caller is the instance itself. */
	public String getCallerServiceInterfaceInstanceId() {
		return getServiceInterfaceInstanceId();
	}

	public ServiceInstanceConfig getServiceInstanceConfig() throws PortalException {
		return ManagerFactory.getServiceInstanceManager().get(config.getServiceInstanceId(), transaction);
	}

	public PageConfig getPageConfig() throws PortalException {
		return ManagerFactory.getPageManager().get(getSessionConfig(), config.getPageId(), transaction);
	}

	public PageWebResource getPageWebResource() {
		return PageWebResource.get(config.getPageId());
	}

	public String getContextPath() {
		return httpRequest.getContextPath();
	}

	public void setAttribute(String name, Object value) {
		httpRequest.setAttribute(name, value);
	}

	public HttpSession getSession() {
		return httpRequest.getSession();
	}
}
