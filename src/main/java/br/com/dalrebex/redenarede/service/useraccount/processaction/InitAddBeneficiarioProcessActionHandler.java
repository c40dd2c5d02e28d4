/*
 * Runs the add-beneficiary form action. The card number must not already exist as a portal login;
 * the lookup signals "not found" by throwing, and only that branch goes on to register.
 * Registration through the web service must succeed and return a beneficiary. Its company and
 * sub-estipulante codes must also match an existing portal principal. The result is then turned
 * into a transfer object with the submitted password, saved in session, and returned as JSON in
 * "doui_message".
 */
package br.com.dalrebex.redenarede.service.useraccount.processaction;

import br.com.dalrebex.redenarede.service.useraccount.manager.BeneficiarioManager;
import br.com.dalrebex.redenarede.service.useraccount.to.BeneficionarioTO;
import br.com.dalrebex.redenarede.webservice.manager.BeneficiarioWebServiceManager;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.Beneficiario;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.CriarSenhaGspResponse;

import com.restfb.json.JsonObject;

import lumis.doui.table.TableAddDataProcessActionHandler;
import lumis.portal.PortalException;
import lumis.portal.PortalObjectNotFoundException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.manager.ManagerFactory;

public class InitAddBeneficiarioProcessActionHandler extends TableAddDataProcessActionHandler {
	
	@Override
	public void processAction() throws PortalException {
		
		BeneficiarioWebServiceManager beneficiarioWS = null;
		Beneficiario beneficiario = null;
		
		// Keeps only digits; for example "123.456-7" becomes "1234567".
		String numeroCarteira = douiContext.getRequest().getParameter("numero_carteira").replaceAll("[^0-9]", "");
		
		try {
			System.out.println("iniciando cadastro de beneficiario");
			// An existing login yields an id and ends the action with a duplicate error. A missing
			// login throws PortalObjectNotFoundException, which is the branch that registers.
			String userIdByLogin = ManagerFactory.getUserManager().getUserIdByLogin(SessionConfig.getCurrentSessionConfig(), numeroCarteira, transaction);
			if(userIdByLogin != null){
				System.out.println("Usuário '" + numeroCarteira + "' já foi previamente cadastrado.");
				throw new PortalException("Usuário '" + numeroCarteira + "' já foi previamente cadastrado.");
			}
			
		} catch (PortalObjectNotFoundException p) {
			// login not yet registered: create the beneficiary through the web service
			try {
				
				// Writes the digits-only number back as the parameter value before the web service
				// call reads the request.
				this.setParameter("numero_carteira", numeroCarteira);
				
				System.out.println("criando beneficiario Web Service Manager");
				beneficiarioWS = new BeneficiarioWebServiceManager();
				
				CriarSenhaGspResponse cadastrarBeneficiario = beneficiarioWS.cadastrarBeneficiario(douiContext.getRequest());
				
				System.out.println("cadastrando beneficiario");				
				
				if(!cadastrarBeneficiario.isResultado()){
					System.out.println("cadastro não realizado no WS Exemplo. Mensagem: " + cadastrarBeneficiario.getMensagem());
					throw new PortalException(cadastrarBeneficiario.getMensagem());
				}
			
				beneficiario = cadastrarBeneficiario.getBeneficiario();
				
				if(beneficiario == null) {
					throw new PortalException("No momento não podemos realizar o seu cadastro. Entre em contato com a central de atendimento 0800 000 0000 ou 11 0000-0000");
				}
				
				// Calls getCodigo on the company and sub-estipulante objects directly; an
				// exception here is caught below like the other failures.
				if(!isEstipulanteValido(beneficiario.getEmpresa().getCodigo(), beneficiario.getSubestipulante().getCodigo()))
					throw new PortalException("Seu cadastro não foi encontrado na base de clientes EXEMPLO SAUDE. Por favor, entre em contato com a Central de Atendimento no número de telefone que se encontra em sua carteirinha.");

			} catch (Exception e) {
				System.out.println("erro ao cadastrar beneficiario no WS" + e.getMessage());
				// Every registration failure, including the three checks above, becomes a
				// PortalException that keeps the original message and uses this handler's
				// resource.
				throw new PortalException(e.getMessage(), this.getResource());
			}
		}
		
		BeneficionarioTO to = beneficiarioWS.createBeneficionarioTO(beneficiario);
		to.setPassword(douiContext.getRequest().getParameter("password"));
		BeneficiarioManager.getInstance().informSessionBeneficiariosCadastrados(to , douiContext);
		BeneficiarioManager.getInstance().saveInSessionBeneficiarios(to, douiContext);
		
		// Only phone numbers of at least 10 characters are reformatted; this runs after the
		// session calls and just before serialization.
		if(to.getTelefone() != null && to.getTelefone().length() >= 10) {
			to.setTelefone(to.getTelefoneFormated());
		}
		
		this.addResponseParameter("doui_message", new JsonObject(to).toString());
	}

	/**
	 * Builds a principal short id such as "estipulante_12_subestipulante_3" for codes 12 and 3.
	 * The pair is valid when the lookup returns non-null, and either code being null gives false.
	 * The lookup runs under the session returned by impersonating the fixed principal id.
	 */
	private boolean isEstipulanteValido(Integer estipulanteCode, Integer subEstipulanteCode) throws PortalException {
		boolean estipulanteValido = false;
		
		if(estipulanteCode != null && subEstipulanteCode != null){
			SessionConfig systemUser = ManagerFactory.getAuthenticationManager().impersonate("00000000D00000000000000000000005");
			String estipulanteAlias = "estipulante_" + estipulanteCode + "_subestipulante_" + subEstipulanteCode; 
			estipulanteValido = (ManagerFactory.getPrincipalManager().getByShortId(systemUser, estipulanteAlias, transaction) != null);
		}
				
		return estipulanteValido;
	}
}
