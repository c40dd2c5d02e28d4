package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="operadora" type="Operadora" minOccurs="0"/>
 *         &lt;element name="autenticacaoBeneficiario" type="AutenticacaoBeneficiario" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "operadora", "autenticacaoBeneficiario" })
@XmlRootElement(name = "criarSenha")
public class CriarSenha{

	/** The operadora. */
	protected Operadora operadora;

	/** The autenticacao beneficiario. */
	protected AutenticacaoBeneficiario autenticacaoBeneficiario;

	/**
	 * Gets the value of the operadora property.
	 * 
	 * @return possible object is {@link Operadora }
	 * 
	 */
	public Operadora getOperadora() {
		// Returns null when the request was built without an operadora. This class itself requires
		// neither element.
		return operadora;
	}

	/**
	 * Sets the value of the operadora property.
	 * 
	 * @param value
	 *            allowed object is {@link Operadora }
	 * 
	 */
	public void setOperadora(Operadora value) {
		// Only the reference is stored; a null leaves the element out.
		this.operadora = value;
	}

	/**
	 * Gets the value of the autenticacaoBeneficiario property.
	 * 
	 * @return possible object is {@link AutenticacaoBeneficiario }
	 * 
	 */
	public AutenticacaoBeneficiario getAutenticacaoBeneficiario() {
		// Returns the same object that was set, so changes made through it show in this request.
		return autenticacaoBeneficiario;
	}

	/**
	 * Sets the value of the autenticacaoBeneficiario property.
	 * 
	 * @param value
	 *            allowed object is {@link AutenticacaoBeneficiario }
	 * 
	 */
	public void setAutenticacaoBeneficiario(AutenticacaoBeneficiario value) {
		// No check is made here that operadora and this value are both present before the request
		// is sent.
		this.autenticacaoBeneficiario = value;
	}

}
