/*
 * JAXB binding for the beneficiary schema's plan type, identified by a numeric code.
 */
package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Plano", namespace = "http://ws.beneficiario.tempoassist.com.br/schema", propOrder = { "codigo" })
public class Plano {

	// Boxed Integer, so a nil or absent code reads as null instead of zero.
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected Integer codigo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer value) {
		this.codigo = value;
	}

}
