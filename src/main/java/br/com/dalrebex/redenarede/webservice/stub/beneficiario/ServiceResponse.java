/*
 * Holds the common result of a service reply (a success flag, an error code and a message), which
 * reply classes such as TrocarSenhaResponse inherit and serialize in that order.
 */
package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceResponse", namespace = "http://ws.common.tempoassist.com.br/schema", propOrder = {
    "resultado",
    "codigoErro",
    "mensagem"
})
@XmlSeeAlso({
    // @XmlSeeAlso pulls these subclasses into any JAXBContext built from this class, so an element
    // typed as ServiceResponse can be read as one of them.
    TrocarSenhaResponse.class,
    CriarSenhaResponse.class,
    CriarSenhaGspResponse.class,
    AutenticarResponse.class,
    ConsultarTokenResponse.class,
    RecuperarSenhaResponse.class
})
public class ServiceResponse {

    @XmlElement(namespace = "http://ws.common.tempoassist.com.br/schema", nillable = true)
    protected Boolean resultado;
    @XmlElement(namespace = "http://ws.common.tempoassist.com.br/schema", nillable = true)
    protected Integer codigoErro;
    @XmlElement(namespace = "http://ws.common.tempoassist.com.br/schema", nillable = true)
    protected String mensagem;

    // Returns the Boolean wrapper, which is null when the element was absent or nil. Using it
    // directly in a condition then throws NullPointerException on unboxing.
    public Boolean isResultado() {
        return resultado;
    }

    public void setResultado(Boolean value) {
        this.resultado = value;
    }

    public Integer getCodigoErro() {
        return codigoErro;
    }

    public void setCodigoErro(Integer value) {
        this.codigoErro = value;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String value) {
        this.mensagem = value;
    }

}
