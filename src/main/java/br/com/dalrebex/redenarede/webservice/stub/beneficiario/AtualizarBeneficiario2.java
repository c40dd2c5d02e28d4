/*
 * JAXB binding for the parameters of the update request. propOrder fixes the element order on the
 * wire, and each field maps to one nillable element in the beneficiary schema namespace.
 */
package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Schema type AtualizarBeneficiario, the params of the atualizarBeneficiario request. Its Java name
 * takes a 2 because AtualizarBeneficiario is the request's root-element class. codigo is the
 * beneficiary's code in the service (Beneficiario.codigo).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AtualizarBeneficiario", namespace = "http://ws.beneficiario.tempoassist.com.br/schema", propOrder = { "codigo", "codigoCarteirinha", "nome", "cpf", "dataNascimento", "nomeMae", "rg", "orgaoEmissor", "email", "telefone" })
public class AtualizarBeneficiario2 {

	// Selects which beneficiary is updated. BeneficiarioWebServiceManager.atualizar fills it from
	// its codigoInternoGama argument.
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String codigo;
	// Card number, filled by the manager from the TO's numeroCarteira.
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String codigoCarteirinha;
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String nome;
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String cpf;
	// Bound as xs:date, so only year, month and day are written. The manager builds it from
	// dd/MM/yyyy text and leaves it null when that text is blank.
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar dataNascimento;
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String nomeMae;
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String rg;
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String orgaoEmissor;
	// This email belongs to the beneficiary schema namespace, unlike the email that Contato
	// declares in the common schema.
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String email;
	// Optional. atualizar sets it only when the phone has more than two digits, and otherwise
	// leaves it null, so JAXB writes it as a nil element.
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected Telefone telefone;

	// Under FIELD access JAXB reads and writes the fields directly, so these accessors serve only
	// Java callers such as the manager.
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String value) {
		this.codigo = value;
	}

	public String getCodigoCarteirinha() {
		return codigoCarteirinha;
	}

	public void setCodigoCarteirinha(String value) {
		this.codigoCarteirinha = value;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String value) {
		this.nome = value;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String value) {
		this.cpf = value;
	}

	public XMLGregorianCalendar getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(XMLGregorianCalendar value) {
		this.dataNascimento = value;
	}

	public String getNomeMae() {
		return nomeMae;
	}

	public void setNomeMae(String value) {
		this.nomeMae = value;
	}

	public String getRg() {
		return rg;
	}

	public void setRg(String value) {
		this.rg = value;
	}

	public String getOrgaoEmissor() {
		return orgaoEmissor;
	}

	public void setOrgaoEmissor(String value) {
		this.orgaoEmissor = value;
	}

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
