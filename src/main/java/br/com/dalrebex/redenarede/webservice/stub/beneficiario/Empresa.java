/*
 * JAXB binding for the beneficiary schema's company type, with a numeric code and a name in that
 * element order.
 */
package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Empresa", namespace = "http://ws.beneficiario.tempoassist.com.br/schema", propOrder = { "codigo", "nome" })
public class Empresa {

	// Boxed Integer, so a nil or absent codigo element reads as null instead of zero.
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected Integer codigo;
	@XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
	protected String nome;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer value) {
		this.codigo = value;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String value) {
		this.nome = value;
	}

}
