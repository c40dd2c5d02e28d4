package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.ws.WebFault;

/**
 * The fault every operation declares. Its detail is the string element AutenticacaoBeneficiarioService
 * that ObjectFactory declares.
 */
@WebFault(name = "AutenticacaoBeneficiarioService", targetNamespace = "http://service.autenticacao.ws.tempoassist.com.br")
public class AutenticacaoBeneficiarioService extends Exception {

	private String faultInfo;

	public AutenticacaoBeneficiarioService(String message, String faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	public AutenticacaoBeneficiarioService(String message, String faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	public String getFaultInfo() {
		return faultInfo;
	}

}
