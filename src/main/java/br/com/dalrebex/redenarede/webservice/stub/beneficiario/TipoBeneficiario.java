/*
 * Pairs a code with a description, both text, as a JAXB-bound type.
 */
package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike Endereco, this type and its elements sit in a second schema namespace shared with Token,
 * so XML using the common namespace will not match these elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TipoBeneficiario", namespace = "http://ws.beneficiario.tempoassist.com.br/schema", propOrder = {
    "codigo",
    "descricao"
})
public class TipoBeneficiario {

    @XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
    protected String codigo;
    @XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
    protected String descricao;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String value) {
        this.codigo = value;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String value) {
        this.descricao = value;
    }

}
