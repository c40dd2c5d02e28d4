// Stand-in for the portal host's render response, written from its callers: markup is kept for the container.
package lumis.portal.servicecontainer;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.http.HttpServletResponse;

import lumis.portal.serviceinterface.IServiceInterfaceRenderResponse;

public class ServiceContainerResponse implements IServiceInterfaceRenderResponse {
	private final HttpServletResponse httpResponse;
	private final StringWriter markup = new StringWriter();
	private final PrintWriter writer = new PrintWriter(markup);

	public ServiceContainerResponse(HttpServletResponse httpResponse) {
		this.httpResponse = httpResponse;
	}

	public PrintWriter getWriter() {
		return writer;
	}

	public String encodeURL(String url) {
		return httpResponse.encodeURL(url);
	}

	/** The stand-in has no interface styles to apply. */
	public void applyStyle(int style, String styleId) {
	}

	public String getMarkup() {
		writer.flush();
		return markup.toString();
	}
}
