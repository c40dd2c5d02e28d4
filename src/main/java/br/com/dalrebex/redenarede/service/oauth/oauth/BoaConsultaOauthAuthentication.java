/*
 * Exposes the /boaconsulta REST endpoints, which sign portal users in to an external OAuth
 * provider and return a beneficiary's data for a session. The constructor reads client settings
 * from oauth_boaconsulta.xml into final fields, and every URL builder and log message uses them.
 * GET /prestador either sends the browser to the authorize URL, exchanges a returned code, or
 * refreshes a stored token, then redirects with the access token. GET /beneficiario maps a random
 * token to the caller's session id in a shared cache, and POST /beneficiario resolves that token
 * back before validating the session and the user's group.
 */
package br.com.dalrebex.redenarede.service.oauth.oauth;

import br.com.dalrebex.redenarede.service.oauth.manager.OauthAuthenticationManager;
import br.com.dalrebex.redenarede.service.useraccount.manager.BeneficiarioManager;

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
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import lumis.portal.PortalContext;
import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.cache.PortalCache;
import lumis.portal.manager.ManagerFactory;
import lumis.portal.principal.PrincipalConfig;
import lumis.portal.serviceinterface.ServiceInterfaceException;
import lumis.portal.transaction.ITransaction;
import lumis.portal.transaction.PortalTransactionFactory;
import lumis.portal.user.UserConfig;
import lumis.util.XmlUtil;
import lumis.util.log.ILogger;
import lumis.util.log.LoggerFactory;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

@Path("/boaconsulta")
public class BoaConsultaOauthAuthentication {

	private static ILogger logger = LoggerFactory.getLogger(BoaConsultaOauthAuthentication.class);
	/**
	 * Static, so all instances share it. GET /beneficiario fills it with random UUID keys mapped
	 * to portal session ids, and POST /beneficiario reads it.
	 */
	private static PortalCache<String> sessionIdPorToken = new PortalCache<String>(BoaConsultaOauthAuthentication.class.getName() + ".token");

	/**
	 * Assigned once in the constructor. In the constructor's error path, fields not yet assigned
	 * still hold null, and the log shows null for them.
	 */
	final String CLIENT_ID;
	final String CLIENT_SECRET;
	final String REDIRECT_URI;
	final String PRESTADOR_URL;
	final String BENEFICIARIO_URL;

	/**
	 * Appended to every error message in this class, so each log entry records which configuration
	 * was in use.
	 */
	private String getPropriedadesLog() {
		// o segredo do cliente é mascarado para não aparecer no log
		return new StringBuilder()
			.append("\nPropriedades:")
			.append("\nCLIENT_ID='").append(CLIENT_ID).append("', ")
			.append("\nCLIENT_SECRET='").append(CLIENT_SECRET != null ? "****" : null).append("', ")
			.append("\nPRESTADOR_URL='").append(PRESTADOR_URL).append("'")
			.append(", \nREDIRECT_URI=").append(REDIRECT_URI).append("', ")
			.append("\nBENEFICIARIO_URL='").append(BENEFICIARIO_URL).append("'").toString();
	}

	/**
	 * Cria um objeto BoaConsultaOauthAuthentication.
	 * 
	 * @throws PortalException
	 * @see br.com.dalrebex.redenarede.service.oauth.oauth.BoaConsultaOauthAuthentication.getPropriedadesLog()
	 */
	public BoaConsultaOauthAuthentication() throws PortalException {

		try {

			// Any failure here, such as a missing file or a missing /oauth node, is logged and
			// rethrown as PortalException, so the resource cannot be created with partial
			// settings.
			final Document dom = XmlUtil.getDocument(new File(PortalContext.getConfigPath("/oauth_boaconsulta.xml")));
			final Node config = XmlUtil.selectSingleNode("/oauth", dom);

			CLIENT_ID = XmlUtil.readAttributeOrNodeString(config, "CLIENT_ID");
			CLIENT_SECRET = XmlUtil.readAttributeOrNodeString(config, "CLIENT_SECRET");
			PRESTADOR_URL = XmlUtil.readAttributeOrNodeString(config, "PRESTADOR_URL");
			BENEFICIARIO_URL = XmlUtil.readAttributeOrNodeString(config, "BENEFICIARIO_URL");
			REDIRECT_URI = XmlUtil.readAttributeOrNodeString(config, "REDIRECT_URI");
		} catch (Exception e) {

			logger.error(new StringBuilder("Erro no construtor ")
				.append("BoaConsultaOauthAuthentication()")
				.append(getPropriedadesLog()).toString(), e);

			throw new PortalException(e.getMessage(), e);
		}
	}

	@GET
	@Path("/prestador")
	@Produces(MediaType.APPLICATION_JSON)
	public void loginBoaConsulta(@Context HttpServletRequest request, @Context HttpServletResponse response) throws Exception {

		// Declared outside the try so the catch block can delete a stored refresh token that
		// failed.
		String token = null;
		final OauthAuthenticationManager oauthManager = OauthAuthenticationManager.getInstance();
		try {

			// Refresh tokens are kept per portal user id under the label "BOA_CONSULTA".
			token = oauthManager.getRefreshToken(SessionConfig.getCurrentSessionConfig().getUserId(), "BOA_CONSULTA");
			if (token == null) {

				final String code = request.getParameter("code");
				// With no stored token and no code parameter, the flow starts by sending the
				// browser to the provider's authorize URL.
				if (code == null) {

					response.sendRedirect(createCodeUrl());
				} else {

					final String authUrl = createAuthorizationUrl(code);
					// Exchanges the code for tokens. The refresh token is stored for later visits,
					// and the access token goes only into the redirect.
					final JSONObject result = getToken(authUrl);

					oauthManager.addRefreshToken((String) result.get("refresh_token"), SessionConfig.getCurrentSessionConfig().getUserId(), "BOA_CONSULTA");
					final String access_token = (String) result.get("access_token");
					response.sendRedirect(new StringBuilder(String.valueOf(PRESTADOR_URL))
							.append("/oauth/token/login?access_token=")
							.append(access_token).toString());
				}
			} else {

				// Refresh grant: the provider's response carries a new refresh token, and
				// updateRefreshToken replaces the old stored value with it.
				final String tokenUrl = createRefreshTokenUrl(token);
				final JSONObject result = getToken(tokenUrl);
				final String access_token = (String) result.get("access_token");
				final String newToken = (String) result.get("refresh_token");

				oauthManager.updateRefreshToken(newToken, token);
				response.sendRedirect(new StringBuilder(String.valueOf(PRESTADOR_URL))
						.append("/oauth/token/login?access_token=")
						.append(access_token).toString());
			}
		} catch (Exception e) {

			logger.error(new StringBuilder("Erro no serviço ")
				.append("/boaconsulta/prestador")
				.append(getPropriedadesLog()).toString()
				, e);
			// token is non-null only when a stored refresh token was found, so a failed code
			// exchange deletes nothing. Either way the browser restarts at the authorize URL.
			if (token != null) {
				oauthManager.deleteRefreshToken(token);
			}
			response.sendRedirect(createCodeUrl());
		}
	}

	@POST
	@Path("/beneficiario")
	@Produces(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	public Response getDadosBeneficiario(@FormParam("lumUserSessionId") String lumUserSessionId, @Context HttpServletResponse response) throws PortalException, Exception {

		final JSONObject json = new JSONObject();
		// Errors are reported in the JSON body with HTTP 200, not with an error status.
		if(lumUserSessionId == null) {

			json.put("error", "userSessionId não informado");

			return Response.ok(json.toJSONString()).build();
		}
		// o BoaConsulta envia o token recebido no redirecionamento, que aponta para a sessão
		if (sessionIdPorToken.get(lumUserSessionId) != null) {
			// A value that is not a known token is used as the session id as it stands.
			lumUserSessionId = sessionIdPorToken.get(lumUserSessionId);
		}

		final ITransaction transaction = PortalTransactionFactory.createTransaction();
		try {

			transaction.begin();

			final SessionConfig sessionConfig = SessionConfig.getCurrentSessionConfig();
			// The current SessionConfig now carries the supplied session id, and the validation
			// and lookups below run against it.
			sessionConfig.setUserSessionId(lumUserSessionId);

			boolean isValidSession = ManagerFactory.getAuthenticationManager().validateSessionId(sessionConfig, transaction);

			if(isValidSession) {

				final UserConfig userConfig = ManagerFactory.getUserManager().get(sessionConfig, sessionConfig.getUserId(), transaction);
				
				final PrincipalConfig grupo = ManagerFactory.getPrincipalManager().getByShortId(sessionConfig, "gsp.beneficiario", transaction);
				// Only members of the group with short id "gsp.beneficiario" get data back.
				final boolean isBeneficiario = ManagerFactory.getGroupManager().isMember(sessionConfig, grupo.getId(), userConfig.getId(), transaction);

				if(!isBeneficiario) {

					json.put("error", "Usuário sem premissão.");
					return Response.ok(json.toJSONString()).build();
				}

				// The beneficiary JSON is extended with the portal user's first name and email
				// before it is returned.
				final JSONObject beneficiario = BeneficiarioManager.getInstance().getDadosbeneficiarioJSON(userConfig.getId());

				beneficiario.put("nome", userConfig.getFirstName());
				beneficiario.put("email", userConfig.getEmail());

				return Response.ok(beneficiario.toJSONString()).build();
			} else {

				json.put("error", "lumUserSessionId inválido.");
				transaction.commit();

				return Response.ok(json.toJSONString()).build();
			}
		} catch(Exception e) {

			logger.error(new StringBuilder("Erro no serviço ")
				.append("/boaconsulta/beneficiario")
				.append(getPropriedadesLog()).toString()

				, e);
			// Rolls back, then answers with a generic error JSON. The finally block closes the
			// transaction on every path, including the early returns.
			transaction.rollback();

			json.put("error", "Ocorreu um erro ao processar os dados do Beneficiário.");
			return Response.ok(json.toJSONString()).build();
		} finally {

			transaction.close();
		}
	}

	@GET
	@Path("/beneficiario")
	public void redirectBeneficiarioBoaConsulta(@Context HttpServletResponse response) throws PortalException, Exception {
		
		final String lumUserSessionId = SessionConfig.getCurrentSessionConfig().getUserSessionId();
		// a URL leva um token, e não o identificador da sessão
		final String token = UUID.randomUUID().toString();
		sessionIdPorToken.put(token, lumUserSessionId);
		response.sendRedirect(new StringBuilder(String.valueOf(BENEFICIARIO_URL))
				.append("/users/auth/gamasaudegsp/callback?lumUserSessionId=")
				.append(token).toString());
	}

	/**
	 * Sends a POST with no body to a URL that already holds every parameter, then parses the
	 * response as a JSON object. A body that parses to null is treated as unauthorized.
	 */
	private JSONObject getToken(String authUrl)	throws MalformedURLException, IOException, ProtocolException, ParseException, PortalException {

		final URL url = new URL(authUrl);
		final HttpURLConnection con = (HttpURLConnection) url.openConnection();

		con.setRequestMethod("POST");
		con.setRequestProperty("charset", "utf-8");
		con.setDoOutput(true);
		final JSONParser parser = new JSONParser();
		final JSONObject result = (JSONObject) parser.parse(readURL(con));
		if (result == null) {
			throw new PortalException("Não Autorizado.");
		}
		return result;
	}

	/**
	 * Example: with PRESTADOR_URL "P", CLIENT_ID "c", CLIENT_SECRET "S" and token "t", the result
	 * is "P/oauth/token?grant_type=refresh_token&client_id=c&client_secret=S&refresh_token=t".
	 */
	private String createRefreshTokenUrl(String token) {

		StringBuilder url = new StringBuilder(PRESTADOR_URL);
		url.append("/oauth/token?grant_type=refresh_token");
		url.append("&client_id=");
		url.append(CLIENT_ID);
		url.append("&client_secret=");
		url.append(CLIENT_SECRET);
		url.append("&refresh_token=");
		url.append(token);

		return url.toString();
	}

	/**
	 * Gives the start of the flow:
	 * "P/oauth/authorize?response_type=code&client_id=c&redirect_uri=R", for PRESTADOR_URL "P",
	 * CLIENT_ID "c" and REDIRECT_URI "R".
	 */
	private String createCodeUrl() {

		StringBuilder url = new StringBuilder(PRESTADOR_URL);
		url.append("/oauth/authorize?response_type=code");
		url.append("&client_id=");
		url.append(CLIENT_ID);
		url.append("&redirect_uri=");
		url.append(REDIRECT_URI);

		return url.toString();
	}

	private String createAuthorizationUrl(String code) {

		StringBuilder url = new StringBuilder(PRESTADOR_URL);
		url.append("/oauth/token?grant_type=authorization_code");
		url.append("&client_id=");
		url.append(CLIENT_ID);
		url.append("&client_secret=");
		url.append(CLIENT_SECRET);
		url.append("&redirect_uri=");
		url.append(REDIRECT_URI);
		url.append("&code=");
		// Only the code is URL-encoded here. The other values are appended exactly as read from
		// the configuration.
		url.append(URLEncoder.encode(code, StandardCharsets.UTF_8));

		return url.toString();
	}

	/**
	 * Reads the response one byte at a time until end of stream and decodes it as UTF-8.
	 * HttpURLConnection throws IOException from getInputStream on HTTP error statuses, which is
	 * wrapped as PortalException and sends /prestador into its catch block.
	 */
	private String readURL(HttpURLConnection con) throws PortalException {

		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {

			int r;
			final InputStream is = con.getInputStream();
			while ((r = is.read()) != -1) {
				baos.write(r);
			}
		} catch (IOException e) {

			throw new PortalException(e.getMessage(), e);
		}
		return new String(baos.toByteArray(), StandardCharsets.UTF_8);
	}
	
	@GET
	@Path("/meuprontuario")
	@Produces(MediaType.APPLICATION_JSON)
	public void loginMeuProntuario(@Context HttpServletRequest request, @Context HttpServletResponse response)  throws ServiceInterfaceException, PortalException, IOException {
		
		String token = null;
		final OauthAuthenticationManager oauthManager = OauthAuthenticationManager.getInstance();
		
		try {

			// Sends the browser to the same authorize URL that /prestador uses when no token or
			// code exists. On failure the redirect is attempted again after logging.
			response.sendRedirect(createCodeUrl());
		} catch (Exception e) {

			logger.error(new StringBuilder("Erro no serviço ")
				.append("/boaconsulta/prestador")
				.append(getPropriedadesLog()).toString()
				, e);
			
			if (token != null) {
				oauthManager.deleteRefreshToken(token);
			}
			
			response.sendRedirect(createCodeUrl());
		}
	}
	
}
