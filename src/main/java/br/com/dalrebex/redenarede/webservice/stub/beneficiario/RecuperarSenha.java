/*
 * Root element of the recuperarSenha request. It holds the operator and then the beneficiary
 * credentials, in the order that propOrder fixes.
 */
package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "operadora", "autenticacaoBeneficiario" })
@XmlRootElement(name = "recuperarSenha")
public class RecuperarSenha {

	// These fields have no @XmlElement, so each part takes its field name as its element name.
	protected Operadora operadora;
	protected AutenticacaoBeneficiario autenticacaoBeneficiario;

	public Operadora getOperadora() {
		return operadora;
	}

	public void setOperadora(Operadora value) {
		this.operadora = value;
	}

	public AutenticacaoBeneficiario getAutenticacaoBeneficiario() {
		return autenticacaoBeneficiario;
	}

	public void setAutenticacaoBeneficiario(AutenticacaoBeneficiario value) {
		this.autenticacaoBeneficiario = value;
	}

}
