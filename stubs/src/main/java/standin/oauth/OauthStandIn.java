// Stand-in for the outside OAuth sign-in servers (BoaConsulta, ProntMed) and the Gama and health
// questionnaire landing pages, written from the resources that call them (BoaConsultaOauthAuthentication,
// ProntMedOauthAuthentication, GamaGspOauthAuthentication, QuestionarioSaudeAuthentication).
// Client ids, secrets and paths come from the oauth_*.xml settings in the portal's config folder; codes and
// tokens are kept in memory.
package standin.oauth;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class OauthStandIn {

	private static final SecureRandom RANDOM = new SecureRandom();
	private static HttpServer server;

	/** One OAuth server: its registered client and the codes and tokens it issued. */
	private static class Provedor {
		final String clientId;
		final String clientSecret;
		final Map<String, String> codes = new ConcurrentHashMap<String, String>(); // code -> redirect_uri
		final Set<String> refreshTokens = ConcurrentHashMap.newKeySet();
		final Set<String> accessTokens = ConcurrentHashMap.newKeySet();

		Provedor(String clientId, String clientSecret) {
			this.clientId = clientId;
			this.clientSecret = clientSecret;
		}

		String novoPar() {
			String access = novoValor();
			String refresh = novoValor();
			accessTokens.add(access);
			refreshTokens.add(refresh);
			// The token reply has neither token_type, which OAuth 2.0 requires, nor expires_in.
			// The access tokens issued here never expire.
			return "{\"access_token\":\"" + access + "\",\"refresh_token\":\"" + refresh + "\"}";
		}
	}

	public static synchronized void start(int port) {
		if (server != null) {
			return;
		}
		try {
			Document boa = settings("oauth_boaconsulta.xml");
			Document pm = settings("oauth_prontmed.xml");
			Provedor boaConsulta = new Provedor(valor(boa, "CLIENT_ID"), valor(boa, "CLIENT_SECRET"));
			Provedor prontMed = new Provedor(valor(pm, "CLIENT_ID"), valor(pm, "CLIENT_SECRET"));

			HttpServer s = HttpServer.create(new InetSocketAddress("localhost", port), 0);
			String prestador = caminho(valor(boa, "PRESTADOR_URL"));
			s.createContext(prestador + "/oauth/authorize", ex -> authorize(ex, boaConsulta));
			s.createContext(prestador + "/oauth/token", ex -> token(ex, boaConsulta));
			s.createContext(prestador + "/oauth/token/login", ex -> pagina(ex, "BoaConsulta: access token "
					+ (boaConsulta.accessTokens.contains(String.valueOf(parametros(ex).get("access_token"))) ? "valido" : "invalido")));
			s.createContext(caminho(valor(boa, "BENEFICIARIO_URL")) + "/users/auth/gamasaudegsp/callback",
					ex -> pagina(ex, "BoaConsulta beneficiario: lumUserSessionId " + parametros(ex).get("lumUserSessionId")));
			String oauthProntMed = caminho(valor(pm, "OAUTH_URL"));
			s.createContext(oauthProntMed + "/people/token", ex -> token(ex, prontMed));
			s.createContext(oauthProntMed + "/app/", ex -> integracao(ex, prontMed));
			s.createContext(oauthProntMed + "/app/tokenSignin.html", ex -> pagina(ex, "ProntMed: access token "
					+ (prontMed.accessTokens.contains(String.valueOf(parametros(ex).get("access_token"))) ? "valido" : "invalido")));
			s.createContext(caminho(valor(settings("oauth_gama.xml"), "REDIRECT")),
					ex -> pagina(ex, "Gama: token " + parametros(ex).get("token")));
			s.createContext(caminho(valor(settings("oauth_qs.xml"), "REDIRECT")),
					ex -> pagina(ex, "Questionario de saude: " + ex.getRequestURI().getPath()));
			s.start();
			server = s;
		} catch (Exception e) {
			throw new IllegalStateException("OAuth stand-in nao iniciou na porta " + port, e);
		}
	}

	/**
	 * The integration page (app/#/integration?clientId=&redirectUri=): issues a token pair and sends the
	 * browser to the redirectUri with ?refreshToken=&access_token=. The part after '#' reaches only the browser.
	 */
	private static void integracao(HttpExchange ex, Provedor provedor) throws IOException {
		responder(ex, 200, "text/html", "<html><body><script>var par = " + provedor.novoPar() + ";"
				+ "var p = new URLSearchParams(location.hash.substring(location.hash.indexOf('?') + 1));"
				+ "location.replace(p.get('redirectUri') + '?refreshToken=' + par.refresh_token + '&access_token=' + par.access_token);"
				+ "</script></body></html>");
	}

	private static void authorize(HttpExchange ex, Provedor provedor) throws IOException {
		Map<String, String> p = parametros(ex);
		String redirect = p.get("redirect_uri");
		// Any state parameter is dropped from the redirect, though OAuth 2.0 has the server return
		// it unchanged. A bad request gets a 400 JSON body here; the standard instead redirects
		// with an error for some of these cases, such as an unsupported response_type. The
		// redirect_uri is not checked against any registered address.
		if (!"code".equals(p.get("response_type")) || !provedor.clientId.equals(p.get("client_id")) || redirect == null) {
			responder(ex, 400, "application/json", "{\"error\":\"invalid_request\"}");
			return;
		}
		// standard Base64, as some servers issue codes, so a code may hold '+' and '/'
		byte[] bytes = new byte[18];
		RANDOM.nextBytes(bytes);
		String code = Base64.getEncoder().encodeToString(bytes);
		provedor.codes.put(code, redirect);
		ex.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + URLEncoder.encode(code, StandardCharsets.UTF_8));
		ex.sendResponseHeaders(302, -1);
		ex.close();
	}

	private static void token(HttpExchange ex, Provedor provedor) throws IOException {
		Map<String, String> p = parametros(ex);
		String resposta = null;
		// Client credentials are read only from the query or form parameters. An Authorization
		// Basic header, which OAuth 2.0 token endpoints must accept, is ignored, and so is a
		// request that is not POST.
		if ("POST".equals(ex.getRequestMethod()) && provedor.clientId.equals(p.get("client_id")) && provedor.clientSecret.equals(p.get("client_secret"))) {
			if ("authorization_code".equals(p.get("grant_type"))) {
				String redirect = p.get("code") == null ? null : provedor.codes.remove(p.get("code"));
				if (redirect != null && redirect.equals(p.get("redirect_uri"))) {
					resposta = provedor.novoPar();
				}
			} else if ("refresh_token".equals(p.get("grant_type")) && p.get("refresh_token") != null && provedor.refreshTokens.remove(p.get("refresh_token"))) {
				resposta = provedor.novoPar();
			}
		}
		if (resposta == null) {
			// Every failure, a wrong client included, gets 401 with invalid_grant. OAuth 2.0
			// answers a bad code or refresh token with 400 and keeps invalid_client for failed
			// client authentication.
			responder(ex, 401, "application/json", "{\"error\":\"invalid_grant\"}");
		} else {
			responder(ex, 200, "application/json", resposta);
		}
	}

	private static void pagina(HttpExchange ex, String texto) throws IOException {
		String seguro = texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
		responder(ex, 200, "text/html", "<html><body><p>" + seguro + "</p></body></html>");
	}

	private static void responder(HttpExchange ex, int status, String tipo, String corpo) throws IOException {
		byte[] bytes = corpo.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", tipo + ";charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	/** Query string and form body parameters. */
	private static Map<String, String> parametros(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		String corpo = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String parte : (ex.getRequestURI().getRawQuery() + "&" + corpo).split("&")) {
			int i = parte.indexOf('=');
			if (i > 0) {
				p.put(URLDecoder.decode(parte.substring(0, i), "UTF-8"), URLDecoder.decode(parte.substring(i + 1), "UTF-8"));
			}
		}
		return p;
	}

	private static String novoValor() {
		return new BigInteger(130, RANDOM).toString(32);
	}

	private static Document settings(String arquivo) throws Exception {
		File file = new File(System.getProperty("portal.config.path", "src/main/resources/config"), arquivo);
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
	}

	private static String valor(Document dom, String tag) {
		return dom.getElementsByTagName(tag).item(0).getTextContent().trim();
	}

	private static String caminho(String url) throws Exception {
		return new URL(url).getPath();
	}
}
