/*
 * Exposes a REST endpoint that imports a CSV of beneficiary card codes with estipulante and
 * subestipulante codes and adds each beneficiary to the matching estipulante group. The whole file
 * is parsed first, and if that fails nothing is processed. Each row then runs in its own
 * transaction under one impersonated admin session: validateImport appends messages to the row,
 * rows with messages are collected, and valid rows go to EstipulanteManager.associate and commit.
 * The JSON reply carries "msg" and, when rows failed, "fileLineErros" holding those rows rewritten
 * as CSV.
 */
package br.com.dalrebex.redenarede.service.administracaoestipulante.service;

import br.com.dalrebex.redenarede.commons.csv.CSVUtils;
import br.com.dalrebex.redenarede.commons.exceptions.ManageGSPException;
import br.com.dalrebex.redenarede.commons.utils.FileUtils;
import br.com.dalrebex.redenarede.commons.utils.StringUtils;
import br.com.dalrebex.redenarede.service.administracaoestipulante.manager.EstipulanteManager;
import br.com.dalrebex.redenarede.service.administracaoestipulante.to.EstipulanteImporterCSV;
import br.com.dalrebex.redenarede.service.useraccount.manager.BeneficiarioManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

import lumis.doui.service.DouiService;
import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.manager.ManagerException;
import lumis.portal.manager.ManagerFactory;
import lumis.portal.transaction.ITransaction;
import lumis.portal.transaction.PortalTransactionFactory;
import lumis.util.log.ILogger;
import lumis.util.log.LoggerFactory;

import org.json.simple.JSONObject;

public class EstipulanteDouiService extends DouiService {
	private static final String ERRO_INESPERADO_NENHUMA_LINHA_FOI_PROCESSADA = "Erro inesperado! Nenhuma linha foi processada!";


	private static ILogger logger = LoggerFactory.getLogger(EstipulanteDouiService.class);

	/**
	 * Always answers HTTP 200; the outcome is reported only through the "msg" field of the JSON
	 * body.
	 */
	@POST
	@Path("/estupulante-rest/beneficiario/associar-csv")
	@Produces("application/json")
	public Response getEnderecoByCep(@Context HttpServletRequest request, @FormParam("arquivo") String arquivoURL, @FormParam("charset") String charset, @FormParam("useHeader") String useHeaderStr) {

		JSONObject dataReturn = new JSONObject();
		// The header flag is true only for "true" or "1" in any letter case; null or any other
		// value means the first line is data.
		boolean useHeader = useHeaderStr != null && ("true".equals(useHeaderStr.toLowerCase()) || "1".equals(useHeaderStr.toLowerCase()));
		List<EstipulanteImporterCSV> tos = null;
		try {
			tos = getEstipulantesImporterCSV(arquivoURL, useHeader, charset);
		} catch (IOException e) {
			dataReturn.put("msg", ERRO_INESPERADO_NENHUMA_LINHA_FOI_PROCESSADA);
			logger.error("Erro in " + request.getRequestURL(), e);
			return Response.ok(dataReturn.toJSONString()).build();
		} catch (ManageGSPException e) {
			dataReturn.put("msg", ERRO_INESPERADO_NENHUMA_LINHA_FOI_PROCESSADA);
			logger.error("Erro in " + request.getRequestURL(), e);
			return Response.ok(dataReturn.toJSONString()).build();
		}
		List<EstipulanteImporterCSV> erros = new ArrayList<EstipulanteImporterCSV>();
		SessionConfig sessionConfigAdmin;
		try {
			// One impersonated admin session is shared by all rows and ended in the finally below,
			// even if a row throws.
			sessionConfigAdmin = ManagerFactory.getAuthenticationManager().impersonate("00000000D00000000000000000000005");
		} catch (PortalException e) {
			dataReturn.put("msg", ERRO_INESPERADO_NENHUMA_LINHA_FOI_PROCESSADA);
			logger.error("Erro in " + request.getRequestURL(), e);
			return Response.ok(dataReturn.toJSONString()).build();
		}
		try {
			for (EstipulanteImporterCSV to : tos) {
				associate(to, erros, sessionConfigAdmin);
			}
		} finally {
			try {
				ManagerFactory.getAuthenticationManager().endImpersonation(sessionConfigAdmin);
			} catch (PortalException e) {
				logger.error("Erro in " + request.getRequestURL(), e);
			}
		}
		if (erros.isEmpty()) {
			dataReturn.put("msg", "Cadastro totalmente realizado com sucesso!");
		} else {
			try {
				// Failed rows, each carrying its accumulated error text, are turned back into CSV
				// with the same header choice as the upload, so the user can fix and resend them.
				dataReturn.put("fileLineErros", CSVUtils.parse(erros, useHeader));
				dataReturn.put("msg", "Nem todas as linhas foram importadas com sucesso! Será feito o download das linhas pendentes com erros!");
			} catch (IllegalAccessException e) {
				dataReturn.put("msg", "Erro inesperado!");
			}
		}
		return Response.ok(dataReturn.toJSONString()).build();
	}
	

	/**
	 * A separate transaction per row means a failing row does not undo rows already committed; an
	 * uncommitted transaction is simply closed in finally.
	 */
	private void associate(EstipulanteImporterCSV to, List<EstipulanteImporterCSV> erros, SessionConfig sessionConfigAdmin){
		ITransaction transaction = PortalTransactionFactory.createTransaction();
		try{
			transaction.begin();
			if(to.getCodigoCarteirinha() != null){
				// Keeps only digits, so "123.456-7" becomes "1234567", before the code is
				// validated and used as the user's login.
				to.setCodigoCarteirinha(to.getCodigoCarteirinha().replaceAll("[^0-9]", ""));
			}
			validateImport(to, sessionConfigAdmin, transaction);
			// A row with validation messages is returned without commit; the finally block still
			// closes the transaction.
			if(!StringUtils.isBlankOrNull(to.getErros())){
				erros.add(to);							
				return;
			}
			
			String userId = ManagerFactory.getUserManager().getUserIdByLogin(sessionConfigAdmin, to.getCodigoCarteirinha(), transaction);
			EstipulanteManager.getInstance().associate(userId, to.getCodigoEstipulante(), to.getCodigoSubestipulante(), sessionConfigAdmin, transaction);
			transaction.commit();
		} catch (Exception e) {
			// Any exception, including an empty or unknown login, adds its message to the row's
			// errors, so the row is reported instead of stopping the import.
			logger.error(e.getMessage()+" para: "+to.toStringLitle(), e);
			to.appendError(e.getMessage());
			erros.add(to);
			
		}finally{
			transaction.close();
		}	
	}
	
	/**
	 * Valida uma linha importada, acumulando os erros encontrados no proprio TO
	 * @param to
	 * @param sessionConfig
	 * @param transaction
	 * @throws ManagerException 
	 * @throws PortalException 
	 */
	private void validateImport(EstipulanteImporterCSV to, SessionConfig sessionConfig, lumis.util.ITransaction transaction) throws ManagerException, PortalException{
		
		// Checks add messages to the row instead of throwing, so one row can report several
		// problems at once, such as both codes being empty.
		if (StringUtils.isBlankOrNull(to.getCodigoCarteirinha())) {
			to.appendError("Código da Carteira vazia!");
		} else {
			boolean existsCodigoCarteiraInSystem = BeneficiarioManager.getInstance().existsCodigoCarteiraInSystem(to.getCodigoCarteirinha());
			if (!existsCodigoCarteiraInSystem) {
				to.appendError("Não existe um beneficiário com o Código da Carteira no sistema!");
			}
		}
		if(StringUtils.isBlankOrNull(to.getCodigoEstipulante())){
			to.appendError("Código do Estipulante vazio!");
		}
		if(StringUtils.isBlankOrNull(to.getCodigoSubestipulante())){
			to.appendError("Código do Subestipulante vazio!");
		}
		// The existence check only runs when both codes are present, since the query needs the
		// pair.
		if(!StringUtils.isBlankOrNull(to.getCodigoEstipulante()) && !StringUtils.isBlankOrNull(to.getCodigoSubestipulante())){
			//Not existe in system subestipulante.
			if(!EstipulanteManager.getInstance().existsSubEstipulante(to.getCodigoEstipulante(), to.getCodigoSubestipulante())){
				to.appendError("Não existe o Subestipulante no sistema!");
			}
		}
		//verificar se já existe esta associado com algum estipulante e subestipulante se já estiver e for diferente do que esta vindo no arquivo, erro!!!
		if(StringUtils.isBlankOrNull(to.getErros())){
			String groupAlias;
			String imporGroupAlias = EstipulanteManager.getInstance().makeAliasGroup(to.getCodigoEstipulante(), to.getCodigoSubestipulante());
			String userId = ManagerFactory.getUserManager().getUserIdByLogin(sessionConfig, to.getCodigoCarteirinha(), transaction);
			Collection<String> groups = ManagerFactory.getGroupManager().getMemberGroups(sessionConfig, userId,true, transaction);
			for(String groupId : groups){
				groupAlias = ManagerFactory.getGroupManager().get(sessionConfig,groupId,transaction).getAlias();
				if(EstipulanteManager.getInstance().isAliasGroupEstipulante(groupAlias)){
					// Unlike updateAssociation, the import does not move a beneficiary: the first
					// estipulante group with a different alias rejects the row, while membership
					// in the same group passes.
					if(!groupAlias.equals(imporGroupAlias)){
						to.appendError("O beneficiário já está associado ao estipulante: "+groupAlias+"!");
						break;
					}
				}
			}
		}		
	}

	private List<EstipulanteImporterCSV> getEstipulantesImporterCSV(String arquivoURL, boolean useHeader, String charset) throws IOException, ManageGSPException {
		BufferedReader br1 = null;
		InputStream is = FileUtils.getByteArrayInputStream(arquivoURL);
		try {
			try {
				br1 = new BufferedReader(new InputStreamReader(is));
				int firstLine = 0;
				// A firstLine value of 1 makes the parser skip the header row.
				if (useHeader) {
					firstLine = 1;
				}
				// With no charset given, ISO-8859-1 is passed to the parser.
				if (StringUtils.isBlankOrNull(charset)) {
					charset = "ISO-8859-1";
				}
				return CSVUtils.parse(br1, firstLine, EstipulanteImporterCSV.class, charset);
			} finally {
				// The reader is closed first, then the stream in the outer finally, so both are
				// released even if parsing throws.
				if (br1 != null) {
					br1.close();
				}
			}
		} finally {
			if (is != null) {
				is.close();
			}
		}
		
	}
}
