// Stand-in for the portal host's service container, written from its callers: the host's render and process-action hooks.
package lumis.portal.servicecontainer;

import java.io.InputStream;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Element;

import lumis.doui.DouiContext;
import lumis.doui.control.ControlContainer;
import lumis.doui.processaction.ProcessActionHandler;
import lumis.doui.service.DouiServiceInterface;
import lumis.portal.PortalException;
import lumis.portal.UnexpectedException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.manager.ManagerFactory;
import lumis.portal.serviceinterfaceinstance.ServiceInterfaceInstanceConfig;
import lumis.portal.transaction.ITransaction;
import lumis.portal.transaction.PortalTransactionFactory;
import lumis.util.XmlUtil;

public class ServiceContainer {

	/** The markup of the interface instance, rendered by its interface class inside a new transaction. */
	public static String render(String interfaceInstanceId, HttpServletRequest httpRequest, HttpServletResponse httpResponse) throws PortalException {
		ITransaction transaction = PortalTransactionFactory.createTransaction();
		transaction.begin();
		try {
			ServiceInterfaceInstanceConfig config = ManagerFactory.getServiceInterfaceInstanceManager().get(SessionConfig.getCurrentSessionConfig(),
					interfaceInstanceId, transaction);
			DouiServiceInterface serviceInterface = (DouiServiceInterface) Class.forName(config.getServiceInterfaceId()).getDeclaredConstructor().newInstance();
			ServiceContainerResponse response = new ServiceContainerResponse(httpResponse);
			serviceInterface.render(new ServiceContainerRequest(httpRequest, config, transaction), response);
			transaction.commit();
			return response.getMarkup();
		} catch (Exception e) {
			transaction.rollback();
			throw e instanceof PortalException ? (PortalException) e : new UnexpectedException(e);
		} finally {
			transaction.close();
		}
	}

	/**
	 * Runs the handler inside a new transaction with the request's parameters: a name ending in "[]"
	 * (without it) or with several values gives a String[], else a String. The handler's definition is the
	 * nearest douidefinition.xml in its package or a parent package: parameters named like a field of it
	 * take the field's data type, and the source its processAction element names is the action's source.
	 * Returns the response parameters the handler added.
	 */
	public static Map<String, Object> processAction(String handlerClassName, HttpServletRequest httpRequest, HttpServletResponse httpResponse)
			throws PortalException {
		ITransaction transaction = PortalTransactionFactory.createTransaction();
		transaction.begin();
		try {
			Class<?> handlerClass = Class.forName(handlerClassName);
			ProcessActionHandler handler = (ProcessActionHandler) handlerClass.getDeclaredConstructor().newInstance();
			ServiceContainerRequest request = new ServiceContainerRequest(httpRequest, null, transaction);
			for (Map.Entry<String, String[]> parameter : request.getParameterMap().entrySet()) {
				String name = parameter.getKey();
				if (name.endsWith("[]")) {
					handler.setParameter(name.substring(0, name.length() - 2), parameter.getValue().clone());
				} else {
					handler.setParameter(name, parameter.getValue().length > 1 ? parameter.getValue().clone() : parameter.getValue()[0]);
				}
			}
			DouiContext douiContext = new DouiContext(request, new ServiceContainerResponse(httpResponse), transaction, new ControlContainer(null));
			InputStream definition = null;
			for (String folder = handlerClass.getPackageName().replace('.', '/'); definition == null && !folder.isEmpty(); folder = folder.substring(0,
					Math.max(folder.lastIndexOf('/'), 0))) {
				definition = handlerClass.getClassLoader().getResourceAsStream(folder + "/douidefinition.xml");
			}
			if (definition != null) {
				Element root = DouiServiceInterface.readDefinition(definition);
				for (Element fieldElement : DouiServiceInterface.elements(root, "field")) {
					Object value = handler.getParameter(fieldElement.getAttribute("id"));
					if (value instanceof String) {
						handler.setParameter(fieldElement.getAttribute("id"),
								DouiServiceInterface.field(fieldElement).toValue((String) value, request.getSessionConfig(), transaction));
					}
				}
				Element sourceElement = (Element) XmlUtil.selectSingleNode("//source[@id = //processAction[@class = '" + handlerClassName + "']/@sourceId]", root);
				if (sourceElement != null) {
					douiContext.getSourceContainer().add(DouiServiceInterface.createSource(sourceElement, douiContext.getSourceContainer()));
				}
			}
			handler.init(douiContext, transaction);
			handler.processAction();
			transaction.commit();
			return handler.getResponseParameters();
		} catch (Exception e) {
			transaction.rollback();
			throw e instanceof PortalException ? (PortalException) e : new UnexpectedException(e);
		} finally {
			transaction.close();
		}
	}
}
