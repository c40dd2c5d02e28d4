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
 *         &lt;element name="params" type="CriarSenhaGsp" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "params" })
@XmlRootElement(name = "criarSenhaGsp")
public class CriarSenhaGsp{

	/** The params. */
	protected CriarSenhaGsp2 params;

	/**
	 * Gets the value of the params property.
	 * 
	 * @return possible object is {@link CriarSenhaGsp2 }
	 * 
	 */
	public CriarSenhaGsp2 getParams() {
		// The params element has schema type CriarSenhaGsp, but that Java name belongs to this
		// root-element class. That is why the type's class is CriarSenhaGsp2.
		return params;
	}

	/**
	 * Sets the value of the params property.
	 * 
	 * @param value
	 *            allowed object is {@link CriarSenhaGsp2 }
	 * 
	 */
	public void setParams(CriarSenhaGsp2 value) {
		// A null sends a criarSenhaGsp element with no params inside.
		this.params = value;
	}

}
