package br.com.dalrebex.redenarede;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import lumis.portal.dao.jdbc.PortalJdbc;
import lumis.portal.transaction.ITransaction;
import lumis.portal.transaction.PortalTransactionFactory;
import standin.host.PortalHost;

/**
 * Starts the portal host once (database, outside-service stand-ins, Jetty on localhost:8080) and gives the
 * tests SQL for their data and an HTTP client that keeps its own cookies, as one browser would.
 */
public final class PortalTestSupport {
	public static final String URL = "http://localhost:" + Integer.getInteger("portal.http.port", 8080);

	private PortalTestSupport() {
	}

	public static void start() throws Exception {
		PortalHost.start();
	}

	/** Runs the statements in one committed transaction. */
	public static void sql(String... statements) throws Exception {
		ITransaction transaction = PortalTransactionFactory.createTransaction();
		try {
			transaction.begin();
			for (String statement : statements) {
				PortalJdbc.update(transaction, statement);
			}
			transaction.commit();
		} finally {
			transaction.close();
		}
	}

	/** The first row of the query (upper-case column names), or null. */
	public static Map<String, Object> row(String query, Object... parameters) throws Exception {
		return PortalJdbc.find(null, query, parameters);
	}

	public static class Browser {
		private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager())
				.followRedirects(HttpClient.Redirect.NEVER).build();

		public HttpResponse<String> get(String path) throws Exception {
			return send(HttpRequest.newBuilder(URI.create(URL + path)).GET());
		}

		/** Form POST; fields are name, value, name, value... */
		public HttpResponse<String> post(String path, String... fields) throws Exception {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i < fields.length; i += 2) {
				form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(fields[i], StandardCharsets.UTF_8)).append('=')
						.append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
			}
			return send(HttpRequest.newBuilder(URI.create(URL + path)).header("Content-Type", "application/x-www-form-urlencoded")
					.POST(HttpRequest.BodyPublishers.ofString(form.toString())));
		}

		public HttpResponse<String> postJson(String path, String json) throws Exception {
			return send(HttpRequest.newBuilder(URI.create(URL + path)).header("Content-Type", "application/json")
					.POST(HttpRequest.BodyPublishers.ofString(json)));
		}

		/** Runs a process action through the portal endpoint. */
		public HttpResponse<String> action(Class<?> handler, String... fields) throws Exception {
			return post("/portal/action?handler=" + handler.getName(), fields);
		}

		public HttpResponse<String> login(String login, String password) throws Exception {
			return post("/portal/login", "login", login, "password", password);
		}

		private HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
			return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
		}
	}
}
