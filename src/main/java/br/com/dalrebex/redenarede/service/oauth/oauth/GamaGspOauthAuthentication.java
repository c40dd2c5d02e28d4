/*
 * Signs a beneficiary into the portal from a token the Gama service issued, and builds a page that
 * forwards the session's Gama token to a configured address. The constructor reads that address
 * from oauth_gama.xml. The login endpoint validates the token through the beneficiary web service
 * and checks the sub-stipulant exists. It then updates the linked portal user or registers a new
 * one with a random password, commits, and logs that user in using a separate transaction. Every
 * outcome ends in a redirect, to /beneficiario or to /login with an oautherror code.
 */
package br.com.dalrebex.redenarede.service.oauth.oauth;

import br.com.dalrebex.redenarede.commons.utils.StringUtils;
import br.com.dalrebex.redenarede.service.administracaoestipulante.manager.EstipulanteManager;
import br.com.dalrebex.redenarede.service.useraccount.manager.BeneficiarioManager;
import br.com.dalrebex.redenarede.service.useraccount.to.BeneficionarioTO;
import br.com.dalrebex.redenarede.webservice.manager.BeneficiarioWebServiceManager;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.Beneficiario;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.ConsultarTokenResponse;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;

import lumis.portal.PortalContext;
import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.manager.ManagerFactory;
import lumis.portal.transaction.ITransaction;
import lumis.portal.transaction.PortalTransactionFactory;
import lumis.util.CookieUtil;
import lumis.util.XmlUtil;
import lumis.util.log.ILogger;
import lumis.util.log.LoggerFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

@Path("/gamaoauth")
public class GamaGspOauthAuthentication {

	/**
	 * Read once in the constructor from the REDIRECT attribute or child of the /autenticacao node,
	 * and used as the action of the auto-posting form.
	 */
	final String REDIRECT_URL;

	private static ILogger logger = LoggerFactory.getServiceLogger("gsp.WebService");

	private static final SecureRandom RANDOM = new SecureRandom();

	final String GSP_BENEFICIARIO = "gsp.beneficiario";

	/**
	 * Any failure reading the file or node becomes a PortalException, so the resource cannot be
	 * created without its configuration.
	 */
	public GamaGspOauthAuthentication() throws PortalException {
		try {
			final Document dom = XmlUtil.getDocument(new File(PortalContext.getConfigPath("/oauth_gama.xml")));
			final Node config = XmlUtil.selectSingleNode("/autenticacao", dom);
			REDIRECT_URL = XmlUtil.readAttributeOrNodeString(config, "REDIRECT");
		} catch (final Exception e) {
			throw new PortalException(e.getMessage(), e);
		}
	}

	@GET
	@Path("/login")
	public void loginGspGama(@Context final HttpServletRequest request, @Context final HttpServletResponse response) throws Exception {

		// 1 - obter o token da requisição
		final String token = request.getParameter("token");

		// 2 - consultar o token no webservice
		final BeneficiarioWebServiceManager beneficiarioWS = new BeneficiarioWebServiceManager();

		// The raw request parameter is passed unchanged, so it is null when the token parameter is
		// absent.
		final ConsultarTokenResponse consultarTokenResponse = beneficiarioWS.consultarToken(token);

		// A false result is reported with the same oautherror=1 code used for failures during
		// login.
		if (consultarTokenResponse.isResultado()) {

			String userId = "";
			final Beneficiario beneficiario = consultarTokenResponse.getBeneficiario();
			final String plano = String.valueOf(beneficiario.getPlano().getCodigo());
			final String codigo = String.valueOf(beneficiario.getEmpresa().getCodigo());

			if (plano != null && !"".equals(plano) && codigo != null && !"".equals(codigo)) {
				final String login = String.valueOf(beneficiario.getCodigoCarteirinha());

				final ITransaction transaction = PortalTransactionFactory.createTransaction();

				try {

					transaction.begin();

					// The stipulant and sub-stipulant codes of this TO drive both the existence
					// check and the association update below.
					final BeneficionarioTO to = new BeneficiarioWebServiceManager().createBeneficionarioTO(beneficiario);

					// The check runs before any write, so an unknown pair redirects with nothing
					// committed and the finally block still closes the transaction.
					if (!EstipulanteManager.getInstance().existsSubEstipulante(to.getCodigoEstipulante(), to.getCodigoSubEstipulante())) {
						response.sendRedirect("/login/?oautherror=estipulanteInvalido");
						return;
					}

					// A blank id means no portal account is linked to this card number yet, which
					// selects the registration branch.
					userId = BeneficiarioManager.getInstance().getUserId(login, transaction);

					if (!StringUtils.isBlankOrNull(userId)) {
						EstipulanteManager.getInstance().updateAssociation(userId, to.getCodigoEstipulante(), to.getCodigoSubEstipulante(), transaction);
						BeneficiarioManager.getInstance().update(to.getNumeroCarteira(), to, transaction);
						// Committed before logaBeneficiario runs, because that method opens its
						// own transaction.
						transaction.commit();

						// Login is skipped when the current session already belongs to this user,
						// which avoids replacing an active session.
						if (!SessionConfig.getCurrentSessionConfig().getUserId().equals(userId)) {
							logaBeneficiario(userId, beneficiario, request, response);
						}

						response.sendRedirect("/beneficiario");
						return;
					} else {
						to.setPassword(generatePassword());

						logger.info("Iniciando processo de cadastro automático pela integraçãoUsuário para o usuário " + login);

						BeneficiarioManager.getInstance().cadastrar(to, transaction);
						transaction.commit();
						// The id comes from the TO after cadastrar has run in this transaction.
						logaBeneficiario(to.getUserId(), beneficiario, request, response);
						response.sendRedirect("/beneficiario");
					}

				} catch (final Exception e) {
					// Failures from registration, update or logaBeneficiario all end here and
					// redirect with oautherror=1.
					logger.error("Erro no login automático GAMA com o beneficiário " + beneficiario.getCodigoCarteirinha() + "!", e);
					response.sendRedirect("/login/?oautherror=1");
					return;
				} finally {
					transaction.close();
				}

			} else {
				logger.error("Erro no login automático GAMA! Para beneficiário " + beneficiario.getCodigoCarteirinha() + ", " + " plano = " + plano
						+ ", codigo = " + codigo);
				// Reached when the plan or company code string is empty, and reported as
				// oautherror=2.
				response.sendRedirect("/login/?oautherror=2");
				return;
			}

		} else {
			logger.error("Erro no login automático GAMA! Token inválido: " + token);
			response.sendRedirect("/login/?oautherror=1");
			return;
		}
	}

	@GET
	@Path("/gama")
	public String redirectGama(@Context final HttpServletRequest request, @Context final HttpServletResponse response) throws PortalException, Exception {

		// Only the presence of the token is logged, never its value.
		logger.info("Token: " + (request.getSession().getAttribute("tokenGama") != null ? "[presente]" : null));

		// A missing session attribute reaches createCodeScript as null and is posted as the text
		// null by String.valueOf.
		return createCodeScript((String) request.getSession().getAttribute("tokenGama"));
	}

	private String createCodeScript(final String token) {
		final StringBuilder script = new StringBuilder();

		script.append("<html>");
		script.append("	<head>");
		script.append("	</head>");
		script.append("	<body>");
		script.append("		<form id='formPost' action='" + REDIRECT_URL + "' method='POST' >");
		// The token is escaped so a quote in it cannot close the value attribute.
		script.append("			<input type='hidden' name='token' value='" + escapeHtml(String.valueOf(token)) + "'/>");
		script.append("		</form>");
		script.append("		<script>");
		script.append("			(function() { ");
		// Submits on load, so the browser forwards the token with no user action.
		script.append("				document.getElementById('formPost').submit(); ");
		script.append("			})();");
		script.append("		</script>");
		script.append("	</body>");
		script.append("</html>");

		return script.toString();
	}

	private static String generatePassword() {
		// 130 random bits written in base 32 give at most 26 characters, since each base-32 digit
		// carries 5 bits; the result is shorter when the leading bits are zero.
		return new BigInteger(130, RANDOM).toString(32);
	}

	// escapa caracteres especiais para uso seguro em atributo HTML
	private static String escapeHtml(final String value) {
		// The ampersand is replaced first so the entities added afterwards are not escaped again;
		// for example, < becomes &lt; and not &amp;lt;.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	/**
	 * Logs the user in, adds the portal cookies and stores the beneficiary session attributes in
	 * one transaction; errors are logged and rethrown, so the caller sends the error redirect.
	 */
	private void logaBeneficiario(final String userId, final Beneficiario beneficiario, final HttpServletRequest request, final HttpServletResponse response)
			throws PortalException, IOException {

		final ITransaction transaction = PortalTransactionFactory.createTransaction();
		try {

			transaction.begin();

			ManagerFactory.getAuthenticationManager().loginUser(userId, transaction);

			CookieUtil.addLumisUserCookies(request, response);

			BeneficiarioManager.getInstance().putSessionAtributesLogin(beneficiario, request.getSession());

			transaction.commit();

		} catch (final Exception e) {
			logger.error("Erro no login automático GAMA com o beneficiário " + beneficiario.getCodigoCarteirinha() + "!", e);
			// quem chama redireciona para o erro
			throw new PortalException(e.getMessage(), e);
		} finally {
			transaction.close();
		}

	}
}
