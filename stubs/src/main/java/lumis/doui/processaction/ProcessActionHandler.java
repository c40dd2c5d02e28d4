// Stand-in for the portal host's process action handler, written from its callers.
package lumis.doui.processaction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import lumis.doui.DouiContext;
import lumis.doui.source.Source;
import lumis.doui.table.TableSource;
import lumis.doui.util.Converter;
import lumis.doui.util.StringResource;
import lumis.portal.PortalException;
import lumis.portal.transaction.ITransaction;
import lumis.util.IResource;

public abstract class ProcessActionHandler {
	protected ITransaction transaction;
	protected DouiContext douiContext;
	private final Map<String, Object> parameters = new HashMap<>();
	private final Map<String, Object> responseParameters = new LinkedHashMap<>();

	public void init(DouiContext douiContext, ITransaction transaction) {
		this.douiContext = douiContext;
		this.transaction = transaction;
	}

	public abstract void processAction() throws PortalException;

	/** A String for one value, a String[] for a multi-valued parameter, or the object set. */
	public Object getParameter(String name) {
		return parameters.get(name);
	}

	public <T> T getParameter(String name, Class<T> type) {
		return new Converter().convert(type, parameters.get(name));
	}

	/** A text value is also set on the request, whose parameters the handler's callees read. */
	public void setParameter(String name, Object value) {
		parameters.put(name, value);
		if (value instanceof String && douiContext != null) {
			douiContext.getRequest().getParameterMap().put(name, new String[] { (String) value });
		}
	}

	public void addResponseParameter(String name, Object value) {
		responseParameters.put(name, value);
	}

	/** The default response of an action: its success. */
	public void addDefaultResponse() {
		addResponseParameter("success", Boolean.TRUE);
	}

	public Map<String, Object> getResponseParameters() {
		return responseParameters;
	}

	/** The table source that the action's processAction element names, or null. */
	public TableSource getSource() {
		Iterator<Source<?>> sources = douiContext.getSourceContainer().getSources().iterator();
		return sources.hasNext() ? (TableSource) sources.next() : null;
	}

	public IResource getResource() {
		return new StringResource(getClass());
	}

	protected boolean shouldSendRenderDataChangedNotification() throws PortalException {
		return true;
	}
}
