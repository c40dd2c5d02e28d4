package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for Beneficiario complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Beneficiario">
 *   &lt;complexContent>
 *     &lt;extension base="Contato">
 *       &lt;sequence>
 *         &lt;element name="hierarquia" type="Hierarquia" minOccurs="0"/>
 *         &lt;element name="codigo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numeroCNS" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nome" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoCarteirinha" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dataNascimento" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="cpf" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="sexo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="cidade" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="vinculo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="plano" type="Plano" minOccurs="0"/>
 *         &lt;element name="acomodacao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="historicoMovimentacao" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="idade" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="peso" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="altura" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="massaCorporal" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="tipo" type="TipoBeneficiario" minOccurs="0"/>
 *         &lt;element name="identidade" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="posto" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="titular" type="Beneficiario" minOccurs="0"/>
 *         &lt;element name="matriculaFuncional" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="unidadeFuncional" type="UnidadeFuncional" minOccurs="0"/>
 *         &lt;element name="validadeCarteirinha" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="dataRealizacaoAtendimento" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="estadoCivil" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nomeMae" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="empresa" type="Empresa" minOccurs="0"/>
 *         &lt;element name="endereco" type="Endereco" minOccurs="0"/>
 *         &lt;element name="rg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="orgaoEmissor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dataEmissaoCarteirinha" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="dataEntradaPlano" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="dataBaseCarencia" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="codigoInterno" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="cobertura" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="grupoFamiliar" type="Beneficiario" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="token" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="subestipulante" type="Empresa" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Beneficiario", namespace = "http://ws.beneficiario.tempoassist.com.br/schema", propOrder = { "hierarquia", "codigo",
		"numeroCNS", "nome", "codigoCarteirinha", "dataNascimento", "cpf", "sexo", "status", "cidade", "vinculo", "plano", "acomodacao",
		"historicoMovimentacao", "idade", "peso", "altura", "massaCorporal", "tipo", "identidade", "posto", "titular", "matriculaFuncional",
		"unidadeFuncional", "validadeCarteirinha", "dataRealizacaoAtendimento", "estadoCivil", "nomeMae", "empresa", "endereco", "rg",
		"orgaoEmissor", "dataEmissaoCarteirinha", "dataEntradaPlano", "dataBaseCarencia", "codigoInterno", "cobertura", "grupoFamiliar",
		"token", "subestipulante" })
@XmlSeeAlso({ AutenticacaoBeneficiario.class })
public class Beneficiario extends Contato{

	/** The hierarquia. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected Hierarquia hierarquia;

	/** The codigo. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String codigo;

	/** The numero cns. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String numeroCNS;

	/** The nome. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String nome;

	/** The codigo carteirinha. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String codigoCarteirinha;

	/** The data nascimento. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar dataNascimento;

	/** The cpf. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String cpf;

	/** The sexo. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String sexo;

	/** The status. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String status;

	/** The cidade. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String cidade;

	/** The vinculo. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String vinculo;

	/** The plano. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected Plano plano;

	/** The acomodacao. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String acomodacao;

	/** The historico movimentacao. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema")
	protected Integer historicoMovimentacao;

	/** The idade. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected Integer idade;

	/** The peso. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected BigDecimal peso;

	/** The altura. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected BigDecimal altura;

	/** The massa corporal. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected BigDecimal massaCorporal;

	/** The tipo. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected TipoBeneficiario tipo;

	/** The identidade. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String identidade;

	/** The posto. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String posto;

	/** The titular. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected Beneficiario titular;

	/** The matricula funcional. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String matriculaFuncional;

	/** The unidade funcional. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected UnidadeFuncional unidadeFuncional;

	/** The validade carteirinha. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar validadeCarteirinha;

	/** The data realizacao atendimento. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar dataRealizacaoAtendimento;

	/** The estado civil. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String estadoCivil;

	/** The nome mae. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String nomeMae;

	/** The empresa. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected Empresa empresa;

	/** The endereco. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected Endereco endereco;

	/** The rg. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String rg;

	/** The orgao emissor. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String orgaoEmissor;

	/** The data emissao carteirinha. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar dataEmissaoCarteirinha;

	/** The data entrada plano. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar dataEntradaPlano;

	/** The data base carencia. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar dataBaseCarencia;

	/** The codigo interno. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String codigoInterno;

	/** The cobertura. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String cobertura;

	/** The grupo familiar. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected List<Beneficiario> grupoFamiliar;

	/** The token. */
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String token;

	// Unlike the nillable fields above, a null here omits the element instead of writing xsi:nil.
	// It is listed last in propOrder, so it is written after token.
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", required = false)
	protected Empresa subestipulante;

	/**
	 * Gets the value of the hierarquia property.
	 * 
	 * @return possible object is {@link Hierarquia }
	 * 
	 */
	public Hierarquia getHierarquia() {
		// Returns null both when the element was absent and when it arrived as xsi:nil. Because
		// the field is nillable and not wrapped in a JAXBElement, the two cases cannot be told
		// apart after unmarshalling.
		return hierarquia;
	}

	/**
	 * Sets the value of the hierarquia property.
	 * 
	 * @param value
	 *            allowed object is {@link Hierarquia }
	 * 
	 */
	public void setHierarquia(Hierarquia value) {
		// Stores the reference without copying it. Since the field is nillable, a null here is
		// written as an element marked xsi:nil="true" rather than being left out.
		this.hierarquia = value;
	}

	/**
	 * Gets the value of the codigo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCodigo() {
		// No format check is done in this class, so the code comes back exactly as the service
		// sent it.
		return codigo;
	}

	/**
	 * Sets the value of the codigo property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCodigo(String value) {
		// Any string is accepted. An empty string is written as an empty element, which the
		// receiver sees differently from null, which is written as xsi:nil.
		this.codigo = value;
	}

	/**
	 * Gets the value of the numeroCNS property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNumeroCNS() {
		// Holding the number as a String keeps leading zeros through a round trip, which a numeric
		// type would drop.
		return numeroCNS;
	}

	/**
	 * Sets the value of the numeroCNS property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNumeroCNS(String value) {
		// No length or digit check is made here; invalid values are only caught by whoever reads
		// the XML.
		this.numeroCNS = value;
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
	 * Gets the value of the codigoCarteirinha property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCodigoCarteirinha() {
		// Nothing links this value to the codigoCarteirinha carried by CriarSenhaGsp2; the two are
		// set independently.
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
	 * Gets the value of the dataNascimento property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataNascimento() {
		// Returns the live XMLGregorianCalendar. It is mutable, so changing the returned object
		// changes this beneficiary's date too.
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
		// Stores the caller's calendar without copying it. The field is declared xs:date, so only
		// year, month, day and an optional timezone belong in it.
		this.dataNascimento = value;
	}

	/**
	 * Gets the value of the cpf property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCpf() {
		// The value is kept as sent. Formatted and unformatted forms of the same number are
		// different strings and will not compare equal.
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
		// No check-digit or punctuation validation happens on this path.
		this.cpf = value;
	}

	/**
	 * Gets the value of the sexo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSexo() {
		// This is a free string, not an enum, so no allowed set of values is enforced here.
		return sexo;
	}

	/**
	 * Sets the value of the sexo property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSexo(String value) {
		this.sexo = value;
	}

	/**
	 * Gets the value of the status property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStatus() {
		// Like sexo, this is free text. Comparisons against expected values must account for case
		// and spacing themselves.
		return status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStatus(String value) {
		this.status = value;
	}

	/**
	 * Gets the value of the cidade property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCidade() {
		return cidade;
	}

	/**
	 * Sets the value of the cidade property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCidade(String value) {
		this.cidade = value;
	}

	/**
	 * Gets the value of the vinculo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVinculo() {
		// This is free text with no fixed set of values in this class.
		return vinculo;
	}

	/**
	 * Sets the value of the vinculo property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVinculo(String value) {
		this.vinculo = value;
	}

	/**
	 * Gets the value of the plano property.
	 * 
	 * @return possible object is {@link Plano }
	 * 
	 */
	public Plano getPlano() {
		return plano;
	}

	/**
	 * Sets the value of the plano property.
	 * 
	 * @param value
	 *            allowed object is {@link Plano }
	 * 
	 */
	public void setPlano(Plano value) {
		this.plano = value;
	}

	/**
	 * Gets the value of the acomodacao property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAcomodacao() {
		return acomodacao;
	}

	/**
	 * Sets the value of the acomodacao property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAcomodacao(String value) {
		// This is free text with no fixed set of values in this class.
		this.acomodacao = value;
	}

	/**
	 * Gets the value of the historicoMovimentacao property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getHistoricoMovimentacao() {
		// Unlike the other fields, this one is not nillable. A null is therefore left out of the
		// XML entirely instead of being written as xsi:nil.
		return historicoMovimentacao;
	}

	/**
	 * Sets the value of the historicoMovimentacao property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setHistoricoMovimentacao(Integer value) {
		// The type is Integer so that null can mean "not set". Unboxing a null from the getter
		// into an int throws NullPointerException.
		this.historicoMovimentacao = value;
	}

	/**
	 * Gets the value of the idade property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getIdade() {
		// This value is stored on its own. Nothing here keeps it in step with dataNascimento.
		return idade;
	}

	/**
	 * Sets the value of the idade property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setIdade(Integer value) {
		// A null leaves the age unset; zero is a real value and is written as 0.
		this.idade = value;
	}

	/**
	 * Gets the value of the peso property.
	 * 
	 * @return possible object is {@link BigDecimal }
	 * 
	 */
	public BigDecimal getPeso() {
		// BigDecimal keeps its scale. For example, new BigDecimal("70.50").equals(new
		// BigDecimal("70.5")) is false, while compareTo returns 0.
		return peso;
	}

	/**
	 * Sets the value of the peso property.
	 * 
	 * @param value
	 *            allowed object is {@link BigDecimal }
	 * 
	 */
	public void setPeso(BigDecimal value) {
		// The value is stored with whatever scale the caller gives; no rounding is applied here.
		this.peso = value;
	}

	/**
	 * Gets the value of the altura property.
	 * 
	 * @return possible object is {@link BigDecimal }
	 * 
	 */
	public BigDecimal getAltura() {
		return altura;
	}

	/**
	 * Sets the value of the altura property.
	 * 
	 * @param value
	 *            allowed object is {@link BigDecimal }
	 * 
	 */
	public void setAltura(BigDecimal value) {
		// The value is stored with whatever scale the caller gives; no rounding or unit conversion
		// is applied here.
		this.altura = value;
	}

	/**
	 * Gets the value of the massaCorporal property.
	 * 
	 * @return possible object is {@link BigDecimal }
	 * 
	 */
	public BigDecimal getMassaCorporal() {
		// This value is not derived from peso and altura in this class. All three are set and sent
		// independently.
		return massaCorporal;
	}

	/**
	 * Sets the value of the massaCorporal property.
	 * 
	 * @param value
	 *            allowed object is {@link BigDecimal }
	 * 
	 */
	public void setMassaCorporal(BigDecimal value) {
		// Setting peso or altura does not update this field, and setting this field does not
		// update them.
		this.massaCorporal = value;
	}

	/**
	 * Gets the value of the tipo property.
	 * 
	 * @return possible object is {@link TipoBeneficiario }
	 * 
	 */
	public TipoBeneficiario getTipo() {
		return tipo;
	}

	/**
	 * Sets the value of the tipo property.
	 * 
	 * @param value
	 *            allowed object is {@link TipoBeneficiario }
	 * 
	 */
	public void setTipo(TipoBeneficiario value) {
		this.tipo = value;
	}

	/**
	 * Gets the value of the identidade property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIdentidade() {
		return identidade;
	}

	/**
	 * Sets the value of the identidade property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setIdentidade(String value) {
		this.identidade = value;
	}

	/**
	 * Gets the value of the posto property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPosto() {
		return posto;
	}

	/**
	 * Sets the value of the posto property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPosto(String value) {
		this.posto = value;
	}

	/**
	 * Gets the value of the titular property.
	 * 
	 * @return possible object is {@link Beneficiario }
	 * 
	 */
	public Beneficiario getTitular() {
		// The titular is itself a Beneficiario, so the type nests. A chain ends where titular is
		// null.
		return titular;
	}

	/**
	 * Sets the value of the titular property.
	 * 
	 * @param value
	 *            allowed object is {@link Beneficiario }
	 * 
	 */
	public void setTitular(Beneficiario value) {
		// Only the reference is stored. If the titular's grupoFamiliar lists this object back, the
		// graph forms a cycle, which JAXB cannot marshal.
		this.titular = value;
	}

	/**
	 * Gets the value of the matriculaFuncional property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMatriculaFuncional() {
		return matriculaFuncional;
	}

	/**
	 * Sets the value of the matriculaFuncional property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMatriculaFuncional(String value) {
		this.matriculaFuncional = value;
	}

	/**
	 * Gets the value of the unidadeFuncional property.
	 * 
	 * @return possible object is {@link UnidadeFuncional }
	 * 
	 */
	public UnidadeFuncional getUnidadeFuncional() {
		return unidadeFuncional;
	}

	/**
	 * Sets the value of the unidadeFuncional property.
	 * 
	 * @param value
	 *            allowed object is {@link UnidadeFuncional }
	 * 
	 */
	public void setUnidadeFuncional(UnidadeFuncional value) {
		this.unidadeFuncional = value;
	}

	/**
	 * Gets the value of the validadeCarteirinha property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getValidadeCarteirinha() {
		// The value is declared xs:date; any time-of-day fields on the calendar are not meant to
		// be part of it.
		return validadeCarteirinha;
	}

	/**
	 * Sets the value of the validadeCarteirinha property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setValidadeCarteirinha(XMLGregorianCalendar value) {
		this.validadeCarteirinha = value;
	}

	/**
	 * Gets the value of the dataRealizacaoAtendimento property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataRealizacaoAtendimento() {
		// This is a separate date from dataNascimento and the card dates; nothing here orders or
		// checks them against each other.
		return dataRealizacaoAtendimento;
	}

	/**
	 * Sets the value of the dataRealizacaoAtendimento property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDataRealizacaoAtendimento(XMLGregorianCalendar value) {
		this.dataRealizacaoAtendimento = value;
	}

	/**
	 * Gets the value of the estadoCivil property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEstadoCivil() {
		return estadoCivil;
	}

	/**
	 * Sets the value of the estadoCivil property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEstadoCivil(String value) {
		this.estadoCivil = value;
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
		this.nomeMae = value;
	}

	/**
	 * Gets the value of the empresa property.
	 * 
	 * @return possible object is {@link Empresa }
	 * 
	 */
	public Empresa getEmpresa() {
		// Returns the shared reference. The same Empresa type is also used for subestipulante, and
		// the two are held independently.
		return empresa;
	}

	/**
	 * Sets the value of the empresa property.
	 * 
	 * @param value
	 *            allowed object is {@link Empresa }
	 * 
	 */
	public void setEmpresa(Empresa value) {
		this.empresa = value;
	}

	/**
	 * Gets the value of the endereco property.
	 * 
	 * @return possible object is {@link Endereco }
	 * 
	 */
	public Endereco getEndereco() {
		return endereco;
	}

	/**
	 * Sets the value of the endereco property.
	 * 
	 * @param value
	 *            allowed object is {@link Endereco }
	 * 
	 */
	public void setEndereco(Endereco value) {
		this.endereco = value;
	}

	/**
	 * Gets the value of the rg property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRg() {
		return rg;
	}

	/**
	 * Sets the value of the rg property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRg(String value) {
		this.rg = value;
	}

	/**
	 * Gets the value of the orgaoEmissor property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOrgaoEmissor() {
		return orgaoEmissor;
	}

	/**
	 * Sets the value of the orgaoEmissor property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOrgaoEmissor(String value) {
		this.orgaoEmissor = value;
	}

	/**
	 * Gets the value of the dataEmissaoCarteirinha property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataEmissaoCarteirinha() {
		// Issue, validity and plan-entry dates are stored independently. No check is made that
		// issue comes before validity.
		return dataEmissaoCarteirinha;
	}

	/**
	 * Sets the value of the dataEmissaoCarteirinha property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDataEmissaoCarteirinha(XMLGregorianCalendar value) {
		this.dataEmissaoCarteirinha = value;
	}

	/**
	 * Gets the value of the dataEntradaPlano property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataEntradaPlano() {
		return dataEntradaPlano;
	}

	/**
	 * Sets the value of the dataEntradaPlano property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDataEntradaPlano(XMLGregorianCalendar value) {
		this.dataEntradaPlano = value;
	}

	/**
	 * Gets the value of the dataBaseCarencia property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataBaseCarencia() {
		return dataBaseCarencia;
	}

	/**
	 * Sets the value of the dataBaseCarencia property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDataBaseCarencia(XMLGregorianCalendar value) {
		this.dataBaseCarencia = value;
	}

	/**
	 * Gets the value of the codigoInterno property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCodigoInterno() {
		return codigoInterno;
	}

	/**
	 * Sets the value of the codigoInterno property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCodigoInterno(String value) {
		this.codigoInterno = value;
	}

	/**
	 * Gets the value of the cobertura property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCobertura() {
		return cobertura;
	}

	/**
	 * Sets the value of the cobertura property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCobertura(String value) {
		this.cobertura = value;
	}

	/**
	 * Gets the value of the grupoFamiliar property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the grupoFamiliar property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getGrupoFamiliar().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Beneficiario }
	 * 
	 * 
	 */
	public List<Beneficiario> getGrupoFamiliar() {
		// JAXB leaves the field null when no grupoFamiliar element arrives. Creating the list here
		// means callers never see null.
		if (grupoFamiliar == null) {
			// This list is created once and then reused by every later call on the same object.
			grupoFamiliar = new ArrayList<Beneficiario>();
		}
		// This is the live list, not a copy. Items added or removed here are written out when
		// marshalled, and no setter exists to replace the list.
		return this.grupoFamiliar;
	}

	/**
	 * Gets the value of the token property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getToken() {
		return token;
	}

	/**
	 * Sets the value of the token property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setToken(String value) {
		this.token = value;
	}

	// Returns null when the response carried no subestipulante element.
	public Empresa getSubestipulante()
	{
		// This is the same reference that was set or unmarshalled; no copy is made.
		return subestipulante;
	}

	public void setSubestipulante(Empresa subestipulante)
	{
		// Only the reference is stored. A null means the element is left out of the XML entirely.
		this.subestipulante = subestipulante;
	}

}
