// Stand-in for the portal host's render request, written from its callers.
package lumis.portal.serviceinterface;

public interface IServiceInterfaceRenderRequest extends IServiceInterfaceRequest {
	boolean getSaveXml();

	String getContextPath();
}
