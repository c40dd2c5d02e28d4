package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for CriarSenhaGsp complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CriarSenhaGsp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigoOperadora" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoSistema" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoCarteirinha" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="cpf" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nomeMae" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dataNascimento" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="senha" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="confirmacaoSenha" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CriarSenhaGsp", namespace = "http://ws.beneficiario.tempoassist.com.br/schema", propOrder = { "codigoOperadora",
		"codigoSistema", "codigoCarteirinha", "cpf", "nomeMae", "dataNascimento", "senha", "confirmacaoSenha" })
public class CriarSenhaGsp2{

	/** The codigo operadora. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String codigoOperadora;

	/** The codigo sistema. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String codigoSistema;

	/** The codigo carteirinha. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String codigoCarteirinha;

	/** The cpf. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String cpf;

	/** The nome mae. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String nomeMae;

	/** The data nascimento. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar dataNascimento;

	/** The senha. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String senha;

	/** The confirmacao senha. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String confirmacaoSenha;

	/**
	 * Gets the value of the codigoOperadora property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCodigoOperadora() {
		// Returns null when the element was absent or arrived as xsi:nil; the two cases are not
		// distinguished.
		return codigoOperadora;
	}

	/**
	 * Sets the value of the codigoOperadora property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCodigoOperadora(String value) {
		// The code is kept as a String, so leading zeros are preserved. No check against known
		// values is done here.
		this.codigoOperadora = value;
	}

	/**
	 * Gets the value of the codigoSistema property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCodigoSistema() {
		return codigoSistema;
	}

	/**
	 * Sets the value of the codigoSistema property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCodigoSistema(String value) {
		this.codigoSistema = value;
	}

	/**
	 * Gets the value of the codigoCarteirinha property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCodigoCarteirinha() {
		// This is the same kind of value as Beneficiario's codigoCarteirinha, but it is held
		// separately; nothing copies between the two.
		return codigoCarteirinha;
	}

	/**
	 * Sets the value of the codigoCarteirinha property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCodigoCarteirinha(String value) {
		this.codigoCarteirinha = value;
	}

	/**
	 * Gets the value of the cpf property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCpf() {
		return cpf;
	}

	/**
	 * Sets the value of the cpf property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCpf(String value) {
		// No digit or format check is made. A null is written as xsi:nil, not left out.
		this.cpf = value;
	}

	/**
	 * Gets the value of the nomeMae property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNomeMae() {
		return nomeMae;
	}

	/**
	 * Sets the value of the nomeMae property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNomeMae(String value) {
		// This is compared, if at all, by the receiver; here it is stored exactly as given,
		// including case and accents.
		this.nomeMae = value;
	}

	/**
	 * Gets the value of the dataNascimento property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataNascimento() {
		// Returns the live, mutable calendar. Changing it changes the value this request will
		// send.
		return dataNascimento;
	}

	/**
	 * Sets the value of the dataNascimento property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDataNascimento(XMLGregorianCalendar value) {
		// The caller's calendar is stored without copying. The field is declared xs:date, so only
		// the date part and an optional timezone are meant to be set.
		this.dataNascimento = value;
	}

	/**
	 * Gets the value of the senha property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSenha() {
		return senha;
	}

	/**
	 * Sets the value of the senha property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSenha(String value) {
		// Stored as a plain String with no length or content rule applied in this class.
		this.senha = value;
	}

	/**
	 * Gets the value of the confirmacaoSenha property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getConfirmacaoSenha() {
		return confirmacaoSenha;
	}

	/**
	 * Sets the value of the confirmacaoSenha property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setConfirmacaoSenha(String value) {
		// Nothing here compares this value with senha. A mismatch only surfaces wherever the
		// request is checked.
		this.confirmacaoSenha = value;
	}

}
