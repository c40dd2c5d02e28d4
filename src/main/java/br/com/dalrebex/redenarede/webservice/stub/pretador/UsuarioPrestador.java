/*
 * Binding for the provider user carried by the provider operations, with capitalized element names
 * in the data-contract namespace. propOrder keeps the elements alphabetical: Documento, Email,
 * NovaSenha, Senha and TipoDocumento.
 */
package br.com.dalrebex.redenarede.webservice.stub.pretador;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A provider user: document (CPF or CNPJ) and its type, e-mail, password, and the new password for AlterarSenhaUsuarioPrestador.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UsuarioPrestador", namespace = "http://schemas.datacontract.org/2004/07/Dalrebex.GSP.Dominio.Comuns", propOrder = { "documento", "email", "novaSenha", "senha", "tipoDocumento" })
public class UsuarioPrestador {

	// Document number as text. Its kind travels separately in tipoDocumento.
	@XmlElement(name = "Documento", namespace = "http://schemas.datacontract.org/2004/07/Dalrebex.GSP.Dominio.Comuns", nillable = true)
	protected String documento;
	@XmlElement(name = "Email", namespace = "http://schemas.datacontract.org/2004/07/Dalrebex.GSP.Dominio.Comuns", nillable = true)
	protected String email;
	// Used by AlterarSenhaUsuarioPrestador. Other operations can leave it null, and JAXB then
	// writes it as a nil element.
	@XmlElement(name = "NovaSenha", namespace = "http://schemas.datacontract.org/2004/07/Dalrebex.GSP.Dominio.Comuns", nillable = true)
	protected String novaSenha;
	// Current password. Like every field here it is nillable, so null is sent as nil rather than
	// being left out.
	@XmlElement(name = "Senha", namespace = "http://schemas.datacontract.org/2004/07/Dalrebex.GSP.Dominio.Comuns", nillable = true)
	protected String senha;
	// Document type, sent as its own element after Senha because of propOrder.
	@XmlElement(name = "TipoDocumento", namespace = "http://schemas.datacontract.org/2004/07/Dalrebex.GSP.Dominio.Comuns", nillable = true)
	protected TipoDocumento tipoDocumento;

	// Under FIELD access these accessors are not used by JAXB. They only let Java callers fill and
	// read the object.
	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String value) {
		this.documento = value;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String value) {
		this.email = value;
	}

	public String getNovaSenha() {
		return novaSenha;
	}

	public void setNovaSenha(String value) {
		this.novaSenha = value;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String value) {
		this.senha = value;
	}

	public TipoDocumento getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(TipoDocumento value) {
		this.tipoDocumento = value;
	}

}
