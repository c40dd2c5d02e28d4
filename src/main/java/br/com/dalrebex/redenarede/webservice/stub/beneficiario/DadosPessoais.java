package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for DadosPessoais complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DadosPessoais">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cpf" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dataNascimento" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="ddd" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="email" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nome" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ramal" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="telefone" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="cnpj" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DadosPessoais", namespace = "http://ws.common.tempoassist.com.br/schema", propOrder = { "cpf", "dataNascimento", "ddd",
		"email", "nome", "ramal", "telefone", "cnpj" })
public class DadosPessoais{

	/** The cpf. */
	@XmlElement(namespace = "http://ws.common.tempoassist.com.br/schema", nillable = true)
	protected String cpf;

	/** The data nascimento. */
	@XmlElement(namespace = "http://ws.common.tempoassist.com.br/schema", nillable = true)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar dataNascimento;

	/** The ddd. */
	@XmlElement(namespace = "http://ws.common.tempoassist.com.br/schema", nillable = true)
	protected String ddd;

	/** The email. */
	@XmlElement(namespace = "http://ws.common.tempoassist.com.br/schema", nillable = true)
	protected String email;

	/** The nome. */
	@XmlElement(namespace = "http://ws.common.tempoassist.com.br/schema", nillable = true)
	protected String nome;

	/** The ramal. */
	@XmlElement(namespace = "http://ws.common.tempoassist.com.br/schema", nillable = true)
	protected String ramal;

	/** The telefone. */
	@XmlElement(namespace = "http://ws.common.tempoassist.com.br/schema", nillable = true)
	protected String telefone;

	/** The cnpj. */
	@XmlElement(namespace = "http://ws.common.tempoassist.com.br/schema", nillable = true)
	protected String cnpj;

	/**
	 * Gets the value of the cpf property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCpf() {
		// These fields use the common schema namespace, not the beneficiario one used by
		// Beneficiario. Moving the class between namespaces changes the XML it reads and writes.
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
		// No digit or punctuation check is done; the value is written exactly as given.
		this.cpf = value;
	}

	/**
	 * Gets the value of the dataNascimento property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataNascimento() {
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
		// The caller's mutable calendar is stored, not a copy. It is declared xs:date, so only the
		// date part and an optional timezone are meant to be used.
		this.dataNascimento = value;
	}

	/**
	 * Gets the value of the ddd property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDdd() {
		return ddd;
	}

	/**
	 * Sets the value of the ddd property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDdd(String value) {
		// The area code is kept apart from telefone and ramal. Nothing here joins them, so callers
		// must combine the three themselves.
		this.ddd = value;
	}

	/**
	 * Gets the value of the email property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * Sets the value of the email property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEmail(String value) {
		// No address format check is done here.
		this.email = value;
	}

	/**
	 * Gets the value of the nome property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * Sets the value of the nome property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNome(String value) {
		this.nome = value;
	}

	/**
	 * Gets the value of the ramal property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRamal() {
		return ramal;
	}

	/**
	 * Sets the value of the ramal property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRamal(String value) {
		// This is optional; a null is written as xsi:nil rather than being left out.
		this.ramal = value;
	}

	/**
	 * Gets the value of the telefone property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTelefone() {
		return telefone;
	}

	/**
	 * Sets the value of the telefone property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTelefone(String value) {
		// Held as a String, so leading zeros and any separators are kept as given.
		this.telefone = value;
	}

	/**
	 * Gets the value of the cnpj property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCnpj() {
		return cnpj;
	}

	/**
	 * Sets the value of the cnpj property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCnpj(String value) {
		// This sits alongside cpf with no rule here that only one of them is set; both can be
		// present, or both null.
		this.cnpj = value;
	}

}
