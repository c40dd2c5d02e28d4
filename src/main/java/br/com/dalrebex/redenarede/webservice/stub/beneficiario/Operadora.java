/*
 * JAXB binding for the common schema's operator type. Its single text code is the first part of a
 * RecuperarSenha request.
 */
package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Operadora", namespace = "http://ws.common.tempoassist.com.br/schema", propOrder = { "codigo" })
public class Operadora {

	// Nillable text code, so a null value is written as a nil element.
	@XmlElement(namespace = "http://ws.common.tempoassist.com.br/schema", nillable = true)
	protected String codigo;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String value) {
		this.codigo = value;
	}

}
