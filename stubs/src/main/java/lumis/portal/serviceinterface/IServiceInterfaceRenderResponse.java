// Stand-in for the portal host's render response, written from its callers.
package lumis.portal.serviceinterface;

import java.io.IOException;
import java.io.PrintWriter;

public interface IServiceInterfaceRenderResponse {
	PrintWriter getWriter() throws IOException;

	String encodeURL(String url);

	void applyStyle(int style, String styleId);
}
