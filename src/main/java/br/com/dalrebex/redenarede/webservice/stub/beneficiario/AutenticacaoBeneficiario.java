/*
 * Binding that extends Beneficiario with a login and a password element. JAXB writes them after
 * the inherited elements, in the order usuario then senha. RecuperarSenha carries it as its second
 * part.
 */
package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A beneficiary with its login (usuario) and password, as the password operations send it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AutenticacaoBeneficiario", namespace = "http://ws.beneficiario.tempoassist.com.br/schema", propOrder = { "usuario", "senha" })
public class AutenticacaoBeneficiario extends Beneficiario {

	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String usuario;
	// Nillable, so a null password is written as a nil element rather than being left out.
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String senha;

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String value) {
		this.usuario = value;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String value) {
		this.senha = value;
	}

}
