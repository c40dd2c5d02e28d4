// Stand-in for the portal host's container HTTP request, written from its callers: the real request, wrapped.
package lumis.portal.servicecontainer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class ServiceContainerHttpServletRequest extends HttpServletRequestWrapper {
	public ServiceContainerHttpServletRequest(HttpServletRequest request) {
		super(request);
	}
}
