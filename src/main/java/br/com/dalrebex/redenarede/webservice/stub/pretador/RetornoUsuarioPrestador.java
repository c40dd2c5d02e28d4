/*
 * Binding for the result type wrapped by provider replies such as
 * CadastrarUsuarioPrestadorResponse. It uses capitalized element names in the data-contract
 * namespace, ordered Mensagem then Sucesso.
 */
package br.com.dalrebex.redenarede.webservice.stub.pretador;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Result of every provider-user operation: whether it succeeded and a message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetornoUsuarioPrestador", namespace = "http://schemas.datacontract.org/2004/07/Dalrebex.GSP.Dominio.Comuns", propOrder = { "mensagem", "sucesso" })
public class RetornoUsuarioPrestador {

	@XmlElement(name = "Mensagem", namespace = "http://schemas.datacontract.org/2004/07/Dalrebex.GSP.Dominio.Comuns", nillable = true)
	protected String mensagem;
	// Boxed Boolean, so a nil or absent Sucesso reads as null. Callers that unbox it must handle
	// that case.
	@XmlElement(name = "Sucesso", namespace = "http://schemas.datacontract.org/2004/07/Dalrebex.GSP.Dominio.Comuns", nillable = true)
	protected Boolean sucesso;

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String value) {
		this.mensagem = value;
	}

	// Named isSucesso although it returns Boolean. JAXB uses the field under FIELD access, so the
	// name matters only to Java callers.
	public Boolean isSucesso() {
		return sucesso;
	}

	public void setSucesso(Boolean value) {
		this.sucesso = value;
	}

}
