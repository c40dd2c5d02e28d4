/*
 * Common-schema contact type with an email and a telefone element. @XmlSeeAlso makes JAXB bind
 * Beneficiario together with this type.
 */
package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Contact data shared by Beneficiario: e-mail and phone.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Contato", namespace = "http://ws.common.tempoassist.com.br/schema", propOrder = { "email", "telefone" })
@XmlSeeAlso({ Beneficiario.class })
public class Contato {

	// Its namespace is the common schema, so this email element is distinct from same-named
	// elements in the beneficiary schema.
	@XmlElement(namespace = "http://ws.common.tempoassist.com.br/schema", nillable = true)
	protected String email;
	// Nested phone element. The manager joins its ddd and numero into one digit string when it
	// builds a BeneficionarioTO.
	@XmlElement(namespace = "http://ws.common.tempoassist.com.br/schema", nillable = true)
	protected Telefone telefone;

	public String getEmail() {
		return email;
	}

	public void setEmail(String value) {
		this.email = value;
	}

	public Telefone getTelefone() {
		return telefone;
	}

	public void setTelefone(Telefone value) {
		this.telefone = value;
	}

}
