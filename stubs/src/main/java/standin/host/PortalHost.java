// Stand-in host for the Lumis Portal, written from the project's callers: starts the database, the
// outside-service stand-ins and Jetty with the project's REST resources, the BannerController and plain portal endpoints.
package standin.host;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.EnumSet;
import java.util.Map;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.model.Resource;
import org.glassfish.jersey.servlet.ServletContainer;
import org.json.simple.JSONObject;

import br.com.dalrebex.redenarede.service.administracaoestipulante.service.EstipulanteDouiService;
import br.com.dalrebex.redenarede.service.banner.BannerController;
import br.com.dalrebex.redenarede.service.oauth.oauth.BoaConsultaOauthAuthentication;
import br.com.dalrebex.redenarede.service.oauth.oauth.GamaGspOauthAuthentication;
import br.com.dalrebex.redenarede.service.oauth.oauth.ProntMedOauthAuthentication;
import br.com.dalrebex.redenarede.service.questionariosaude.rs.QuestionarioSaudeAuthentication;
import br.com.dalrebex.redenarede.service.useraccount.rs.BeneficiarioRestService;
import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.dao.jdbc.PortalJdbc;
import lumis.portal.group.GroupConfig;
import lumis.portal.manager.ManagerFactory;
import lumis.portal.servicecontainer.ServiceContainer;
import lumis.portal.transaction.ITransaction;
import lumis.portal.transaction.PortalTransactionFactory;
import lumis.util.CookieUtil;
import standin.beneficiario.BeneficiarioServiceStandIn;
import standin.oauth.OauthStandIn;
import standin.prestador.PrestadorServiceStandIn;

public class PortalHost {
	public static final String SYSTEM_USER_ID = "00000000D00000000000000000000005";
	private static Server server;

	/** Starts everything; the optional argument names a seed SQL file run after the schemas. */
	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? args[0] : null);
		System.out.println("Portal stand-in on http://localhost:" + Integer.getInteger("portal.http.port", 8080));
		server.join();
	}

	public static synchronized void start() throws Exception {
		start(null);
	}

	private static synchronized void start(String seedFile) throws Exception {
		if (server != null) {
			return;
		}
		createDatabase(seedFile);
		BeneficiarioServiceStandIn.start(Integer.getInteger("beneficiario.ws.port", 8091));
		PrestadorServiceStandIn.start(Integer.getInteger("prestador.ws.port", 8092));
		OauthStandIn.start(Integer.getInteger("oauth.port", 8093));

		ResourceConfig resources = new ResourceConfig(BoaConsultaOauthAuthentication.class, GamaGspOauthAuthentication.class,
				ProntMedOauthAuthentication.class, QuestionarioSaudeAuthentication.class, BeneficiarioRestService.class, JacksonFeature.class);
		// EstipulanteDouiService has no class-level @Path: its methods' paths count from the root
		resources.registerResources(Resource.builder(EstipulanteDouiService.class).path("/").build());

		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath("/");
		context.addFilter(new FilterHolder(new SessionFilter()), "/*", EnumSet.of(DispatcherType.REQUEST));
		context.addServlet(new ServletHolder(new ServletContainer(resources)), "/*");
		context.addServlet(new ServletHolder(new BannerController()), "/" + BannerController.getBannerControllerUrl());
		context.addServlet(new ServletHolder(new PortalServlet()), "/portal/*");
		// Jetty listens on localhost only, so other machines cannot reach the portal endpoints.
		Server jetty = new Server(new InetSocketAddress("localhost", Integer.getInteger("portal.http.port", 8080)));
		jetty.setHandler(context);
		jetty.start();
		server = jetty;
	}

	/** Project and portal tables, the system and guest users, the group gsp.beneficiario, then the seed. */
	private static void createDatabase(String seedFile) throws PortalException {
		ITransaction transaction = PortalTransactionFactory.createTransaction();
		try {
			transaction.begin();
			PortalJdbc.update(transaction, "RUNSCRIPT FROM ?", "classpath:/schema.sql");
			PortalJdbc.update(transaction, "RUNSCRIPT FROM ?", "classpath:/portal-schema.sql");
			PortalJdbc.update(transaction, "INSERT INTO LUM_USER (USERID, LOGIN, FIRSTNAME) VALUES (?, ?, ?)", SYSTEM_USER_ID, "system", "Sistema");
			PortalJdbc.update(transaction, "INSERT INTO LUM_USER (USERID, LOGIN, FIRSTNAME) VALUES (?, ?, ?)", SessionConfig.GUEST_USER_ID, "guest", "Visitante");
			GroupConfig group = new GroupConfig();
			group.setName("Beneficiários");
			group.setAlias("gsp.beneficiario");
			ManagerFactory.getGroupManager().add(ManagerFactory.getAuthenticationManager().impersonate(SYSTEM_USER_ID), group, transaction);
			if (seedFile != null) {
				PortalJdbc.update(transaction, "RUNSCRIPT FROM ?", seedFile);
			}
			transaction.commit();
		} finally {
			transaction.close();
		}
	}

	/** Makes the session named by the request's lumUserSessionId cookie (else a guest one) current while the request runs. */
	private static class SessionFilter implements Filter {
		public void init(FilterConfig filterConfig) {
		}

		public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
			String userSessionId = null;
			Cookie[] cookies = ((HttpServletRequest) request).getCookies();
			for (int i = 0; cookies != null && i < cookies.length; i++) {
				if (CookieUtil.USER_SESSION_ID_COOKIE.equals(cookies[i].getName())) {
					userSessionId = cookies[i].getValue();
				}
			}
			SessionConfig.setCurrentSessionConfig(userSessionId);
			try {
				chain.doFilter(request, response);
			} finally {
				SessionConfig.removeCurrentSessionConfig();
			}
		}

		public void destroy() {
		}
	}

	/**
	 * POST /portal/login (login, password), POST /portal/action?handler=&lt;ProcessActionHandler class&gt;
	 * (JSON of its response parameters, or {"error": message}) and GET /portal/render?lumRenderII=&lt;interface instance id&gt;.
	 */
	private static class PortalServlet extends HttpServlet {
		protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
			JSONObject json = new JSONObject();
			try {
				if ("/login".equals(request.getPathInfo())) {
					login(request, response, json);
				} else if ("/action".equals(request.getPathInfo())) {
					// A PortalException from the handler still gives HTTP 200; its message goes
					// under "error" in the JSON body.
					json.putAll(ServiceContainer.processAction(request.getParameter("handler"), request, response));
				} else {
					response.sendError(HttpServletResponse.SC_NOT_FOUND);
					return;
				}
			} catch (PortalException e) {
				json.put("error", e.getLocalizedMessage());
			}
			response.setContentType("application/json;charset=UTF-8");
			response.getWriter().write(json.toJSONString());
		}

		private void login(HttpServletRequest request, HttpServletResponse response, JSONObject json) throws PortalException {
			ITransaction transaction = PortalTransactionFactory.createTransaction();
			try {
				transaction.begin();
				Map<String, Object> user = PortalJdbc.find(transaction, "SELECT USERID FROM LUM_USER WHERE LOGIN = ? AND PASSWORD = ?",
						request.getParameter("login"), request.getParameter("password"));
				if (user == null) {
					// Only a failed login changes the status. Other login replies keep 200,
					// including those carrying an "error" from a PortalException.
					response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
					json.put("error", "Login ou senha inválidos.");
					return;
				}
				ManagerFactory.getAuthenticationManager().loginUser((String) user.get("USERID"), transaction);
				CookieUtil.addLumisUserCookies(request, response);
				transaction.commit();
				json.put("userId", user.get("USERID"));
				json.put(CookieUtil.USER_SESSION_ID_COOKIE, SessionConfig.getCurrentSessionConfig().getUserSessionId());
			} finally {
				transaction.close();
			}
		}

		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
			if (!"/render".equals(request.getPathInfo())) {
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
				return;
			}
			try {
				String markup = ServiceContainer.render(request.getParameter("lumRenderII"), request, response);
				response.setContentType("text/html;charset=UTF-8");
				response.getWriter().write(markup);
			} catch (PortalException e) {
				// Render failures become HTTP 500 with the exception message, unlike action
				// failures, which come back as 200 JSON.
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
			}
		}
	}
}
