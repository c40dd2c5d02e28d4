/*
 * Tests the portal's OAuth-style integrations end to end over HTTP. Each test logs a new portal
 * user in on a Browser and follows the Location headers the portal returns. Outside addresses are
 * fetched with a plain HttpClient that carries no portal cookies, and the test then checks
 * QC_OAUTH_REFRESH_TOKEN, QC_BENEFICIARIO and group membership rows. The one-time setup starts the
 * portal and registers estipulante 3301, which the Gama login and questionnaire tests depend on.
 * The tests share one database, so each uses its own T3O-prefixed user ids and carteira numbers to
 * keep its rows apart.
 */
package br.com.dalrebex.redenarede.service.oauth;

import static br.com.dalrebex.redenarede.PortalTestSupport.*;
import static br.com.dalrebex.redenarede.webservice.BeneficiarioFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import java.net.URI;
import java.net.http.*;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.simple.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import br.com.dalrebex.redenarede.PortalTestSupport.Browser;

/** Jobs 20-24: BoaConsulta, Gama, ProntMed and the health questionnaire over HTTP. */
class OauthIntegracoesTest {

	@BeforeAll
	static void iniciar() throws Exception {
		start();
		// Beneficiaries created under 3301 then have a matching group, while 3398 in gamaLogin has
		// none.
		estipulante(3301);
	}

	/** New portal user id (password pw) logged in on b; returns its lumUserSessionId. */
	private static String logar(Browser b, String id) throws Exception {
		// The password is stored as the same plain 'pw' that login sends. The user gets no group,
		// so it is logged in but has no beneficiary permission unless a test adds one.
		sql("INSERT INTO LUM_USER (USERID, LOGIN, FIRSTNAME, EMAIL, PASSWORD) VALUES ('" + id + "', '" + id + "', 'Nome " + id + "', '" + id
				+ "@ex.com', 'pw')");
		// The login response body is JSON, and lumUserSessionId is read from it.
		return (String) json(b.login(id, "pw").body()).get("lumUserSessionId");
	}

	private static String location(HttpResponse<String> r) {
		// Gives an empty string when there is no redirect, so the contains/endsWith assertions
		// fail with a message instead of throwing.
		return r.headers().firstValue("Location").orElse("");
	}

	/** GET on an outside (stand-in) address. */
	private static HttpResponse<String> fora(String url) throws Exception {
		// A new client is made per call, so no portal session cookie is sent. Its default redirect
		// policy does not follow redirects, which leaves the Location header readable.
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString());
	}

	private static Object token(String userId, String provider) throws Exception {
		Map<String, Object> r = row("SELECT REFRESH_TOKEN FROM QC_OAUTH_REFRESH_TOKEN WHERE USER_ID = ? AND PROVIDER = ?", userId, provider);
		// Null when no row exists, which the tests use to prove that a rejected token was deleted.
		return r == null ? null : r.get("REFRESH_TOKEN");
	}

	@Test
	void boaConsultaPrestador() throws Exception {
		Browser b = new Browser();
		logar(b, "T3O_P");
		// With no stored refresh token, the portal sends the user to the authorize endpoint.
		String authorize = location(b.get("/boaconsulta/prestador"));
		assertTrue(authorize.contains("/boaconsulta/oauth/authorize?response_type=code&client_id=portal-gsp-boaconsulta&redirect_uri="), authorize);
		// The authorize endpoint answers with a redirect back to the portal callback, carrying a
		// code in the query.
		URI retorno = URI.create(location(fora(authorize)));
		// a code with '+' reaches the token request as issued
		for (int i = 0; i < 200 && !retorno.getRawQuery().contains("%2B"); i++) {
			retorno = URI.create(location(fora(authorize)));
		}
		// The raw path and query are replayed on the logged-in browser so that the
		// percent-encoding reaches the portal unchanged.
		String destino = location(b.get(retorno.getRawPath() + "?" + retorno.getRawQuery()));
		assertTrue(destino.contains("/boaconsulta/oauth/token/login?access_token="), destino);
		assertTrue(fora(destino).body().contains("access token valido"));
		Object primeiro = token("T3O_P", "BOA_CONSULTA");
		assertNotNull(primeiro);

		// On the second visit the stored refresh token is used: there is no authorize step, and a
		// new refresh token replaces the old one.
		assertTrue(fora(location(b.get("/boaconsulta/prestador"))).body().contains("access token valido"));
		Object segundo = token("T3O_P", "BOA_CONSULTA");
		assertNotNull(segundo);
		assertNotEquals(primeiro, segundo);

		// An unknown refresh token makes the portal fall back to the authorize flow and delete the
		// stored row.
		sql("UPDATE QC_OAUTH_REFRESH_TOKEN SET REFRESH_TOKEN = 'T3O-ESQUECIDO' WHERE USER_ID = 'T3O_P'");
		assertTrue(location(b.get("/boaconsulta/prestador")).contains("/boaconsulta/oauth/authorize?response_type=code"));
		assertNull(token("T3O_P", "BOA_CONSULTA"));
	}

	@Test
	void boaConsultaBeneficiario() throws Exception {
		Browser b = new Browser();
		// The error texts are compared exactly as the endpoint returns them.
		assertEquals("userSessionId não informado", json(b.post("/boaconsulta/beneficiario").body()).get("error"));
		assertEquals("lumUserSessionId inválido.", json(b.post("/boaconsulta/beneficiario", "lumUserSessionId", "T3O-NENHUMA").body()).get("error"));
		// This user is logged in but belongs to no group, so a valid session alone is not enough.
		String semGrupo = logar(new Browser(), "T3O_S");
		assertEquals("Usuário sem premissão.", json(b.post("/boaconsulta/beneficiario", "lumUserSessionId", semGrupo).body()).get("error"));

		String sid = logar(b, "T3O_B");
		// Gives the user beneficiary data and the gsp.beneficiario group, which the endpoint
		// requires.
		sql("INSERT INTO QC_BENEFICIARIO (ID, USER_ID, NUMERO_CARTEIRA, CPF, DATA_NASCIMENTO) VALUES ('T3O_B', 'T3O_B', 'T3O-CB', '111.222.333-44', '15/07/1984')",
				"INSERT INTO LUM_GROUPMEMBER (GROUPID, PRINCIPALID) SELECT ID, 'T3O_B' FROM LUM_GROUP WHERE ALIAS = 'gsp.beneficiario'");
		// A fresh Browser has no cookies, so identity comes only from the posted lumUserSessionId.
		JSONObject dados = json(new Browser().post("/boaconsulta/beneficiario", "lumUserSessionId", sid).body());
		assertEquals("Nome T3O_B", dados.get("nome"));
		assertEquals("T3O-CB", dados.get("numerocarteira"));
		// The CPF comes back as digits only: '111.222.333-44' becomes '11122233344'.
		assertEquals("11122233344", dados.get("cpf"));

		// the redirect carries a token for the session, not the session id
		String callback = location(b.get("/boaconsulta/beneficiario"));
		assertTrue(callback.contains("/users/auth/gamasaudegsp/callback?lumUserSessionId=") && !callback.contains(sid), callback);
		// The token is everything after the first '=' in the callback URL.
		String token = callback.substring(callback.indexOf('=') + 1);
		// The issued token is accepted in place of a session id, on a browser with no session.
		assertEquals("T3O-CB", json(new Browser().post("/boaconsulta/beneficiario", "lumUserSessionId", token).body()).get("numerocarteira"));
		// meuprontuario uses the authorize flow, because this user has no stored refresh token.
		assertTrue(location(b.get("/boaconsulta/meuprontuario")).contains("/boaconsulta/oauth/authorize?response_type=code"));
	}

	@Test
	void gamaLogin() throws Exception {
		Browser b = new Browser();
		// An unknown token sends the user back to the login page with oautherror=1.
		assertTrue(location(b.get("/gamaoauth/login?token=T3O-NENHUM")).endsWith("/login/?oautherror=1"));
		// Estipulante 3398 has no registered group, so a valid token is still refused.
		novo("3301000000098", "T3O-98", 3398, "T3O-TK-98");
		assertTrue(location(b.get("/gamaoauth/login?token=T3O-TK-98")).endsWith("/login/?oautherror=estipulanteInvalido"));

		// known user: data and estipulante group updated, logged in with the Gama token in the session
		sql("INSERT INTO LUM_USER (USERID, LOGIN) VALUES ('T3O_G', '3301000000002')",
				"INSERT INTO QC_BENEFICIARIO (ID, USER_ID, NUMERO_CARTEIRA, NOME_MAE) VALUES ('T3O_G', 'T3O_G', '3301000000002', 'Antiga')",
				"INSERT INTO LUM_GROUP (ID, NAME, ALIAS) VALUES ('T3O_GV', 'Velho', 'estipulante_3397_subestipulante_1')",
				"INSERT INTO LUM_GROUPMEMBER (GROUPID, PRINCIPALID) VALUES ('T3O_GV', 'T3O_G')");
		// The token resolves to carteira 3301000000002, which matches the existing LUM_USER login.
		novo("3301000000002", "T3O-2", 3301, "T3O-TK-2");
		assertTrue(location(b.get("/gamaoauth/login?token=T3O-TK-2")).endsWith("/beneficiario"));
		// NOME_MAE is overwritten from the service data, which is "Mae " followed by the carteira.
		assertEquals("Mae 3301000000002", row("SELECT NOME_MAE FROM QC_BENEFICIARIO WHERE ID = 'T3O_G'").get("NOME_MAE"));
		// The old 3397 group is dropped and replaced by the 3301 one. No gsp.beneficiario group is
		// added for this user.
		assertEquals("[estipulante_3301_subestipulante_1]", grupos("T3O_G"));
		// The /gamaoauth/gama page embeds the token kept in the session at login.
		assertTrue(b.get("/gamaoauth/gama").body().contains("value='T3O-TK-2'"));

		// new user: registered, then logged in
		Browser c = new Browser();
		novo("3301000000003", "T3O-3", 3301, "T3O-TK-3");
		assertTrue(location(c.get("/gamaoauth/login?token=T3O-TK-3")).endsWith("/beneficiario"));
		Object userId = row("SELECT USERID FROM LUM_USER WHERE LOGIN = '3301000000003'").get("USERID");
		assertEquals("T3O-3", row("SELECT CODIGO_INTERNO_GAMA FROM QC_BENEFICIARIO WHERE USER_ID = ?", userId).get("CODIGO_INTERNO_GAMA"));
		// A newly registered user gets both the estipulante group and gsp.beneficiario.
		assertEquals("[estipulante_3301_subestipulante_1, gsp.beneficiario]", grupos((String) userId));
		String form = c.get("/gamaoauth/gama").body();
		// The page is a form that posts the session's token to a /gama address.
		assertTrue(form.contains("/gama' method='POST'") && form.contains("name='token' value='T3O-TK-3'"), form);
	}

	@Test
	void prontMedLogin() throws Exception {
		Browser b = new Browser();
		logar(b, "T3O_M");
		// With no stored token the portal returns a page script rather than a redirect, and the
		// client secret must not appear in it.
		String script = b.get("/prontmed/login").body();
		assertTrue(script.contains("/prontmed/app/#/integration?clientId=portal-gsp-prontmed") && !script.contains("segredo-prontmed"), script);

		// the integration page gives the first pair of tokens, which its script takes back to the redirectUri
		String integracao = fora(script.substring(script.indexOf("http://"), script.indexOf('#'))).body();
		// Takes the first access and refresh token pair from the integration page's JSON.
		Matcher par = Pattern.compile("\"access_token\":\"(\\w+)\",\"refresh_token\":\"(\\w+)\"").matcher(integracao);
		assertTrue(par.find(), integracao);
		String antigo = par.group(2);
		// Plays the script's return to the redirectUri. The portal stores the refresh token and
		// sends the user to tokenSignin with the access token.
		String destino = location(b.get("/prontmed/login?refreshToken=" + antigo + "&access_token=" + par.group(1)));
		assertTrue(destino.endsWith("/prontmed/app/tokenSignin.html?redirectTo=/app/&access_token=" + par.group(1)), destino);
		assertEquals(antigo, token("T3O_M", "PRONTMED"));

		// The stored refresh token is exchanged directly, so the redirect already has an access
		// token and the stored token is replaced.
		destino = location(b.get("/prontmed/login"));
		assertTrue(destino.contains("/prontmed/app/tokenSignin.html?redirectTo=/app/&access_token="), destino);
		assertTrue(fora(destino).body().contains("access token valido"));
		Object novoToken = token("T3O_M", "PRONTMED");
		assertNotNull(novoToken);
		assertNotEquals(antigo, novoToken);

		// An unknown refresh token brings back the integration script, and the stored row is
		// deleted.
		sql("UPDATE QC_OAUTH_REFRESH_TOKEN SET REFRESH_TOKEN = 'T3O-VELHO' WHERE USER_ID = 'T3O_M'");
		assertTrue(b.get("/prontmed/login").body().contains("/app/#/integration?clientId="));
		assertNull(token("T3O_M", "PRONTMED"));
	}

	@Test
	void questionarioSaude() throws Exception {
		Browser b = new Browser();
		novo("3301000000004", "T3O-4", 3301, "T3O-TK-4");
		// The token login registers the beneficiary and logs it in on b.
		b.get("/gamaoauth/login?token=T3O-TK-4");
		String destino = location(b.get("/questionariosaude/beneficiario"));
		assertTrue(destino.contains("/questionariosaude/token/"), destino);
		// The token is the last path segment of the redirect.
		String token = destino.substring(destino.lastIndexOf('/') + 1);
		JSONObject dados = json(new Browser().post("/questionariosaude/beneficiario", "lumUserSessionId", token).body());
		// Values come from the fixture: the estipulante code as a string, and the CPF
		// 123.456.789-09 as digits only.
		assertEquals("3301", dados.get("codestipulante"));
		assertEquals("3301000000004", dados.get("numerocarteira"));
		assertEquals("12345678909", dados.get("cpf"));

		Browser c = new Browser();
		String sid = logar(c, "T3O_Q");
		// Even for a user with no beneficiary data, the redirect must not expose the session id.
		assertFalse(location(c.get("/questionariosaude/beneficiario")).contains(sid));
	}
}
