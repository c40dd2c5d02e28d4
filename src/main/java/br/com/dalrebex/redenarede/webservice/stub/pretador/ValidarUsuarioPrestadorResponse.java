/*
 * Root element of the provider-user validation reply. JAXB unmarshals it into a single
 * RetornoUsuarioPrestador result.
 */
package br.com.dalrebex.redenarede.webservice.stub.pretador;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response body of ValidarUsuarioPrestador, holding a single RetornoUsuarioPrestador result.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "validarUsuarioPrestadorResult" })
@XmlRootElement(name = "ValidarUsuarioPrestadorResponse")
public class ValidarUsuarioPrestadorResponse {

	// The element name ValidarUsuarioPrestadorResult differs in case from the field. It is
	// nillable, so a nil result reads as null and must be checked before its fields are read.
	@XmlElement(name = "ValidarUsuarioPrestadorResult", nillable = true)
	protected RetornoUsuarioPrestador validarUsuarioPrestadorResult;

	public RetornoUsuarioPrestador getValidarUsuarioPrestadorResult() {
		return validarUsuarioPrestadorResult;
	}

	public void setValidarUsuarioPrestadorResult(RetornoUsuarioPrestador value) {
		this.validarUsuarioPrestadorResult = value;
	}

}
