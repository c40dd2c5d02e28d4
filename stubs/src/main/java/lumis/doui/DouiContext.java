// Stand-in for the portal host's DOUI context, written from its callers.
package lumis.doui;

import lumis.doui.control.ControlContainer;
import lumis.doui.source.SourceContainer;
import lumis.portal.serviceinterface.IServiceInterfaceRenderRequest;
import lumis.portal.serviceinterface.IServiceInterfaceRenderResponse;
import lumis.portal.serviceinterface.IServiceInterfaceRequest;
import lumis.portal.transaction.ITransaction;

public class DouiContext {
	private final IServiceInterfaceRenderRequest request;
	private final IServiceInterfaceRenderResponse response;
	private final ITransaction transaction;
	private final ControlContainer controlContainer;
	private final SourceContainer sourceContainer = new SourceContainer(this);

	public DouiContext(IServiceInterfaceRenderRequest request, IServiceInterfaceRenderResponse response, ITransaction transaction,
			ControlContainer controlContainer) {
		this.request = request;
		this.response = response;
		this.transaction = transaction;
		this.controlContainer = controlContainer;
	}

	public IServiceInterfaceRequest getRequest() {
		return request;
	}

	public IServiceInterfaceRenderRequest getRenderRequest() {
		return request;
	}

	public IServiceInterfaceRenderResponse getResponse() {
		return response;
	}

	public ITransaction getTransaction() {
		return transaction;
	}

	public ControlContainer getControlContainer() {
		return controlContainer;
	}

	public SourceContainer getSourceContainer() {
		return sourceContainer;
	}
}
