/*
 * Completes the addition of a beneficiary over REST. The JSON body supplies a card number, phone
 * and email, and the beneficiary already held in the HTTP session under that card number receives
 * the new contact data. The record is saved locally inside a portal transaction and then sent to
 * the remote update service, and the transaction is committed only when both steps succeed. Every
 * outcome, failures included, is returned as HTTP 200 with a JSON body holding either ok or error.
 */
package br.com.dalrebex.redenarede.service.useraccount.rs;

import br.com.dalrebex.redenarede.service.useraccount.manager.BeneficiarioManager;
import br.com.dalrebex.redenarede.service.useraccount.to.BeneficionarioTO;
import br.com.dalrebex.redenarede.webservice.manager.BeneficiarioWebServiceManager;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.AtualizarBeneficiarioResponse;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.transaction.ITransaction;
import lumis.portal.transaction.PortalTransactionFactory;
import lumis.util.log.ILogger;
import lumis.util.log.LoggerFactory;

import org.json.simple.JSONObject;

@Path( "/beneficiario-rest" )
public class BeneficiarioRestService {


	private static ILogger logger = LoggerFactory.getServiceLogger( "gsp.WebService" );

	@POST
	@Path( "/finish-add" )
	@Consumes( MediaType.APPLICATION_JSON + ";charset=UTF-8" )
	@Produces( MediaType.APPLICATION_JSON + ";charset=UTF-8" )
	public Response finishAdd( final BeneficionarioTO requestTO, @Context final HttpServletRequest request, @Context final HttpServletResponse response )
													throws PortalException, Exception{
		JSONObject json = new JSONObject();
		ITransaction transaction = PortalTransactionFactory.createTransaction();
		try{
			transaction.begin();

			requestTO.setUserId( SessionConfig.getCurrentSessionConfig().getUserId() );
			// Keeps digits only, so "123.456-7" becomes "1234567"; the session lookup on the next
			// step uses this form.
			requestTO.setNumeroCarteira( requestTO.getNumeroCarteira().replaceAll("[^0-9]", ""));

			BeneficionarioTO beneficiarioOld = BeneficiarioManager.getInstance().getInSessionBeneficiarios( requestTO.getNumeroCarteira(), request );

			// The || short-circuits, so a null lookup never reaches the session-added check, and
			// either condition refuses the request.
			if( beneficiarioOld==null  || !BeneficiarioManager.getInstance().isBeneficiarioAddedInSession( beneficiarioOld, request )  ) {
				json.put( "error", "Você não tem permissão para realizar esta operação!" );
				return Response.ok( json.toJSONString() ).build();
			}

			beneficiarioOld.setTelefone( requestTO.getTelefone() );
			beneficiarioOld.setEmail( requestTO.getEmail() );

			// Saved before the remote call, but inside the still uncommitted transaction.
			BeneficiarioManager.getInstance().cadastrar( beneficiarioOld, transaction );

			AtualizarBeneficiarioResponse responsews = new BeneficiarioWebServiceManager().atualizar( beneficiarioOld, beneficiarioOld.getCodigoInternoGama() );
			if( !responsews.isResultado() ) {
				logger.error( "Error no retorno do serviço: " + responsews.getMensagem() );
				json.put( "error", responsews.getMensagem() );
				// Returning here skips the commit, so the local save is not committed when the
				// remote service rejects the update.
				return Response.ok( json.toJSONString() ).build();
			}

			transaction.commit();

			json.put( "ok", "true" );

			return Response.ok( json.toJSONString() ).build();
		}catch( PortalException e ){
			logger.error( "Error em /beneficiario-rest/update-short", e );
			json.put( "error", e.getMessage() );
			return Response.ok( json.toJSONString() ).build();
		}catch( Exception e ){
			// Any other exception, runtime ones included, gets a fixed message for the client, and
			// the details go only to the log.
			logger.error( "Error em /beneficiario-rest/update-short", e );
			json.put( "error", "Ocorreu um erro ao atualizar os dados do Beneficiário." );
			return Response.ok( json.toJSONString() ).build();
		} finally {
			// Runs on every path, including the early returns above.
			transaction.close();
		}
	}


}
