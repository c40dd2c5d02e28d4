/*
 * Root element of the provider-user registration reply. JAXB unmarshals it into a single
 * RetornoUsuarioPrestador result.
 */
package br.com.dalrebex.redenarede.webservice.stub.pretador;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response body of CadastrarUsuarioPrestador, holding a single RetornoUsuarioPrestador result.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "cadastrarUsuarioPrestadorResult" })
@XmlRootElement(name = "CadastrarUsuarioPrestadorResponse")
public class CadastrarUsuarioPrestadorResponse {

	// The element name CadastrarUsuarioPrestadorResult differs in case from the field. It is
	// nillable, so callers must expect a null result before they read sucesso or mensagem.
	@XmlElement(name = "CadastrarUsuarioPrestadorResult", nillable = true)
	protected RetornoUsuarioPrestador cadastrarUsuarioPrestadorResult;

	public RetornoUsuarioPrestador getCadastrarUsuarioPrestadorResult() {
		return cadastrarUsuarioPrestadorResult;
	}

	public void setCadastrarUsuarioPrestadorResult(RetornoUsuarioPrestador value) {
		this.cadastrarUsuarioPrestadorResult = value;
	}

}
