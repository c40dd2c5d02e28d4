/*
 * Hands a logged-in portal user over to an external health-questionnaire service, then answers
 * that service when it asks for the user's data. The GET endpoint stores the HTTP session's
 * "estipulante" value under the portal user session id. It maps a new random token to that session
 * id and redirects to the configured REDIRECT address with the token. The POST endpoint takes a
 * token or a raw session id and resolves it back to the session id. It validates that session,
 * requires membership in the "gsp.beneficiario" group and returns the beneficiary as JSON. Both
 * static caches are shared across requests, so a token only resolves after a GET has stored it.
 */
package br.com.dalrebex.redenarede.service.questionariosaude.rs;

import br.com.dalrebex.redenarede.service.useraccount.manager.BeneficiarioManager;

import java.io.File;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

import lumis.portal.PortalContext;
import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.cache.PortalCache;
import lumis.portal.manager.ManagerFactory;
import lumis.portal.principal.PrincipalConfig;
import lumis.portal.transaction.ITransaction;
import lumis.portal.transaction.PortalTransactionFactory;
import lumis.portal.user.UserConfig;
import lumis.util.XmlUtil;
import lumis.util.log.ILogger;
import lumis.util.log.LoggerFactory;

import org.json.simple.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

@Path("/questionariosaude")
public class QuestionarioSaudeAuthentication {

	/**
	 * Set once per instance in the constructor; the redirect URL is this value followed by
	 * "/token/" and the token.
	 */
	final String REDIRECT ;
	static final String PORTALCACHE = "br.com.dalrebex.redenarede.src.br.com.dalrebex";
	private static ILogger logger = LoggerFactory.getServiceLogger("gsp.WebService");
	/**
	 * Keyed by portal user session id; holds the estipulante value captured at redirect time.
	 */
	private static PortalCache<String> estipulanteConfigCache = new PortalCache<String>(PORTALCACHE);
	/**
	 * Keyed by the random token; holds the session id it stands for.
	 */
	private static PortalCache<String> sessionIdPorToken = new PortalCache<String>(PORTALCACHE + ".token");
	
	
    public QuestionarioSaudeAuthentication() throws PortalException {

		try {
			// Reads oauth_qs.xml from the portal config path and takes REDIRECT from the
			// /autenticacao node. Any failure is wrapped in PortalException, so the resource
			// cannot be created without this setting.
			Document dom = XmlUtil.getDocument(new File(PortalContext.getConfigPath("/oauth_qs.xml")));
			Node config = XmlUtil.selectSingleNode("/autenticacao", dom);
			REDIRECT = XmlUtil.readAttributeOrNodeString(config, "REDIRECT");
		}  catch (Exception e) {
			throw new PortalException(e.getMessage(),e);
		}
		

	}
	
	@POST
    @Path("/beneficiario")
    @Produces("application/json;charset=UTF-8")
    public Response getDadosBeneficiario(
        @FormParam("lumUserSessionId") String lumUserSessionId,
    	@Context HttpServletResponse response
    ) throws  PortalException, Exception {
    	
    	JSONObject json = new JSONObject();
    	// Every failure in this method still returns HTTP 200, with the reason in an "error"
    	// field.
    	if(lumUserSessionId == null ){
    		json.put("error","userSessionId não informado");
    		return Response.ok(json.toJSONString()).build();
    	}
    	// o serviço externo envia o token recebido no redirecionamento, que aponta para a sessão
    	if (sessionIdPorToken.get(lumUserSessionId) != null) {
    		// A known token is swapped for its session id; any other value is used unchanged as a
    		// session id.
    		lumUserSessionId = sessionIdPorToken.get(lumUserSessionId);
    	}
    	
    	ITransaction transaction = PortalTransactionFactory.createTransaction();

		try {
			transaction.begin();
			SessionConfig sessionConfig = SessionConfig.getCurrentSessionConfig();
			// Points the current session config at the supplied session, so validation and user
			// lookup act for that user, not the caller.
			sessionConfig.setUserSessionId(lumUserSessionId);
			
			boolean isValidSession = ManagerFactory.getAuthenticationManager().validateSessionId(sessionConfig, transaction);
			if(isValidSession){
				
				UserConfig userConfig = ManagerFactory.getUserManager().get(sessionConfig, sessionConfig.getUserId(), transaction);
				PrincipalConfig grupo = ManagerFactory.getPrincipalManager().getByShortId(sessionConfig, "gsp.beneficiario", transaction);
				boolean isBeneficiario = ManagerFactory.getGroupManager().isMember(sessionConfig, grupo.getId(), userConfig.getId(), transaction);
				if(isBeneficiario){
					JSONObject beneficiario = BeneficiarioManager.getInstance().getDadosbeneficiarioJSON(userConfig.getId());
					// Looked up with the resolved session id, which is the key the GET stored; the
					// value is null if no redirect was made for this session.
					beneficiario.put("codestipulante", estipulanteConfigCache.get(lumUserSessionId));
					beneficiario.put("codoperadora", "407011");
					beneficiario.put("nome", userConfig.getFirstName());
					beneficiario.put("email",userConfig.getEmail());
					return Response.ok(beneficiario.toJSONString()).build();
				}	
				else{
					json.put("error","Usuário sem premissão.");
					return Response.ok(json.toJSONString()).build();
				}	
			}else{
				json.put("error","lumUserSessionId inválido.");
				transaction.commit();
				return Response.ok(json.toJSONString()).build();
			}
		} catch (Exception e) {
			// Any exception rolls back and returns a generic error, including a failed group
			// lookup or a service error. The finally block closes the transaction on every path.
			transaction.rollback();
			json.put("error","Ocorreu um erro ao processar os dados do Beneficiário.");
			return Response.ok(json.toJSONString()).build();
		} finally {
			transaction.close();
		}
    }	


	 @GET
	 @Path("/beneficiario")
	    public void redirectBeneficiarioQuestionarioSaude(
			 @Context HttpServletResponse response, @Context HttpServletRequest request) throws PortalException, Exception{
		 
		String lumUserSessionId = SessionConfig.getCurrentSessionConfig().getUserSessionId();
		// Uses the same session id that the POST resolves to, so both caches agree on the key.
		estipulanteConfigCache.put(lumUserSessionId, (String)request.getSession().getAttribute("estipulante"));
		// a URL leva um token, e não o identificador da sessão
		String token = UUID.randomUUID().toString();
		// The token, not the session id, goes into the URL; the POST turns it back into the
		// session id.
		sessionIdPorToken.put(token, lumUserSessionId);
		response.sendRedirect(REDIRECT + "/token/"+ token);
		 
	 }
		
	
	
	
}
