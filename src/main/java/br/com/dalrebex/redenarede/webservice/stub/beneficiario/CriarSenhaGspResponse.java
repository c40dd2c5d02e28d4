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
 *         &lt;element name="beneficiario" type="Beneficiario" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "beneficiario" })
@XmlRootElement(name = "criarSenhaGspResponse")
public class CriarSenhaGspResponse extends ServiceResponse{

	/** The beneficiario. */
	protected Beneficiario beneficiario;

	/**
	 * Gets the value of the beneficiario property.
	 * 
	 * @return possible object is {@link Beneficiario }
	 * 
	 */
	public Beneficiario getBeneficiario() {
		// Returns null when the response omits beneficiario, so check before use.
		return beneficiario;
	}

	/**
	 * Sets the value of the beneficiario property.
	 * 
	 * @param value
	 *            allowed object is {@link Beneficiario }
	 * 
	 */
	public void setBeneficiario(Beneficiario value) {
		// Stores the reference without copying; later changes to the object still show.
		this.beneficiario = value;
	}

}
