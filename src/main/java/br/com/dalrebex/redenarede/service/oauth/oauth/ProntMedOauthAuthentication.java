/*
 * Signs the current portal user in to the ProntMed service through OAuth. The constructor reads
 * the client id, secret, service URL and redirect URI from oauth_prontmed.xml. The login endpoint
 * looks up the refresh token stored for the session user under PRONTMED. With a stored token, it
 * POSTs to the service's token endpoint, stores the returned refresh token in place of the old
 * one, and redirects to the token sign-in page with the new access token. Without one, it stores a
 * refreshToken request parameter if given, then either redirects with the access_token parameter
 * or returns a script that opens the provider's integration page. Any exception deletes the stored
 * token and falls back to that script.
 */
package br.com.dalrebex.redenarede.service.oauth.oauth;

import br.com.dalrebex.redenarede.service.oauth.manager.OauthAuthenticationManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;

import lumis.portal.PortalContext;
import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.util.XmlUtil;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

@Path("/prontmed")
public class ProntMedOauthAuthentication {

	/**
	 * These four values are read once from the /oauth node, and the constructor fails with a
	 * PortalException if any read throws.
	 */
	final String CLIENT_ID;
	final String CLIENT_SECRET;
	final String OAUTH_URL;
	final String REDIRECT_URI;

	public ProntMedOauthAuthentication() throws PortalException {
		try {
			final Document dom = XmlUtil.getDocument(new File(PortalContext.getConfigPath("/oauth_prontmed.xml")));
			final Node config = XmlUtil.selectSingleNode("/oauth", dom);
			CLIENT_ID = XmlUtil.readAttributeOrNodeString(config, "CLIENT_ID");
			CLIENT_SECRET = XmlUtil.readAttributeOrNodeString(config, "CLIENT_SECRET");
			OAUTH_URL = XmlUtil.readAttributeOrNodeString(config, "OAUTH_URL");
			REDIRECT_URI = XmlUtil.readAttributeOrNodeString(config, "REDIRECT_URI");
		} catch (final Exception e) {
			throw new PortalException(e.getMessage(), e);
		}
	}

	@GET
	@Path("/login")
	@Produces("text/html")
	public String loginProntMed(@Context final HttpServletRequest request, @Context final HttpServletResponse response) throws Exception {
		// Declared outside the try so the catch block can delete a stored token that failed.
		String token = null;
		String refresh_token_temp = null;

		final OauthAuthenticationManager oauthManager = OauthAuthenticationManager.getInstance();

		try {
			// BUSCAR O REFRESH TOKEN NA TABELA COM O USER ID
			token = oauthManager.getRefreshToken(SessionConfig.getCurrentSessionConfig().getUserId(), "PRONTMED");

			// CASO NÃO ENCONTRE O REFRESH TOKEN
			if (token == null) {
				// Only consulted when no token is stored for this user, so a stored token is never
				// replaced by a URL value.
				refresh_token_temp = request.getParameter("refreshToken");
				// CAPTURAR O REFRESH TOKEN NA URL
				if (refresh_token_temp != null) {
					// SE TIVER O REFRESHTOKEN E NÃO ENCONTROU NA TABELA - SALVA NA TABELA
					oauthManager.addRefreshToken(refresh_token_temp, SessionConfig.getCurrentSessionConfig().getUserId(), "PRONTMED");
				}

				// CAPTURAR O ACCESS CODE NA URL
				final String accessToken = request.getParameter("access_token");

				// CASO NÃO TENHA ACCESS CODE, DEVOLVE O SCRIPT QUE REDIRECIONA PARA OBTER UM NOVO
				if (accessToken == null) {
					// With no access token yet, the browser is sent to the provider to start the
					// integration flow.
					return createCodeScript();
				} else {
					// SE TIVER O ACCESS CODE - CRIAR A URL DE LOGIN COM O ACCESS CODE
					response.sendRedirect(createAuthorizationUrl(accessToken));
				}
			} else {

				// PASSAR O REFRESH TOKEN PARA PROCURAR O NOVO REFRESHTOKEN E 'ACCESS_TOKEN' - DEVOLVER UM JSON
				final String json = getRefreshTokenJson(token);

				// EXTRAIR DO JSON O REFRESHTOKEN
				final String newToken = parseJson(json, "refresh_token");

				// EXTRAIR DO JSON O ACCESS TOKEN
				final String accessToken = parseJson(json, "access_token");

				// SUBSTITUIR NA TABELA O REFRESH TOKEN ANTERIOR PELO NOVO
				oauthManager.updateRefreshToken(newToken, token);

				// CRIAR A URL DE LOGIN COM O ACCESS CODE
				response.sendRedirect(createAuthorizationUrl(accessToken));
			}
			// The body is null because a redirect has already been sent.
			return null;
		} catch (final Exception e) {
			// Removing the failed token means the next request finds none and restarts the
			// integration flow.
			if (token != null) {
				oauthManager.deleteRefreshToken(token);
			}
			return createCodeScript();
		}
	}

	private String parseJson(final String json, final String node) throws MalformedURLException, IOException, ProtocolException, ParseException, PortalException {
		final JSONParser parser = new JSONParser();
		final JSONObject result = (JSONObject) parser.parse(json);

		// A missing key gives null and is reported as unauthorized; a non-string value makes the
		// cast fail, and the caller's catch handles it.
		final String value = (String) result.get(node);
		if (value == null) {
			throw new PortalException("Não Autorizado.");
		}
		return value;
	}

	private String getRefreshTokenJson(final String token) throws PortalException {
		final StringBuilder parameters = new StringBuilder();
		parameters.append("grant_type=refresh_token");
		parameters.append("&client_id=");
		parameters.append(CLIENT_ID);
		parameters.append("&client_secret=");
		parameters.append(CLIENT_SECRET);
		parameters.append("&refresh_token=");
		// Only the refresh token is URL-encoded, so characters such as + or & in it cannot split
		// the parameter list.
		parameters.append(URLEncoder.encode(token, StandardCharsets.UTF_8));

		String json = null;

		try {
			// The same parameters are sent in the query string and in the request body.
			final URL url = new URL(OAUTH_URL + "/people/token?" + parameters.toString());
			final HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Length", Integer.toString(parameters.toString().length()));
			con.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
			con.setDoOutput(true);
			con.getOutputStream().write(parameters.toString().getBytes("UTF-8"));

			json = readURL(con);
			if (json == null) {
				throw new PortalException("Não Autorizado");
			}
			return json;
		} catch (final IOException e) {
			throw new PortalException(e.getMessage(), e);
		}
	}

	private String createCodeScript() {
		final StringBuilder script = new StringBuilder();

		script.append("<script>");
		script.append("window.onmessage = function(e) {");
		// When the page receives a message, it reloads itself with the message data, JSON-encoded,
		// added as a code parameter.
		script.append("window.location.href=window.location.href+\"?code=\"+JSON.stringify(e.data);");
		script.append("};");
		script.append("window.location.replace(\"" + OAUTH_URL + "/app/#/integration?clientId=" + CLIENT_ID + "&redirectUri="
				+ REDIRECT_URI + "\", '_blank');");
		script.append("</script>");

		return script.toString();
	}

	/**
	 * With OAUTH_URL base and access code abc, this returns
	 * base/app/tokenSignin.html?redirectTo=/app/&access_token=abc.
	 */
	private String createAuthorizationUrl(final String accessCode) {
		final StringBuilder url = new StringBuilder(OAUTH_URL);
		url.append("/app/tokenSignin.html");
		url.append("?redirectTo=/app/");
		url.append("&access_token=");
		url.append(accessCode);
		return url.toString();
	}

	/**
	 * Reads the body one byte at a time and decodes it as UTF-8; an HTTP error status makes
	 * getInputStream throw an IOException, which is wrapped in a PortalException.
	 */
	private String readURL(final HttpURLConnection con) throws PortalException {
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			final InputStream is = con.getInputStream();
			int r;
			while ((r = is.read()) != -1) {
				baos.write(r);
			}
		} catch (final IOException e) {
			throw new PortalException(e.getMessage(), e);
		}
		return new String(baos.toByteArray(), StandardCharsets.UTF_8);
	}
}
