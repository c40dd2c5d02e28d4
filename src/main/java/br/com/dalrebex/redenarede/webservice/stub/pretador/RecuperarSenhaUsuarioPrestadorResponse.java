package br.com.dalrebex.redenarede.webservice.stub.pretador;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response body of RecuperarSenhaUsuarioPrestador, holding a single RetornoUsuarioPrestador
 * result.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "recuperarSenhaUsuarioPrestadorResult" })
@XmlRootElement(name = "RecuperarSenhaUsuarioPrestadorResponse")
public class RecuperarSenhaUsuarioPrestadorResponse {

    // The explicit capitalized name must match the element the service sends. The lowercase
    // default would leave the result null after unmarshalling. A nil element also yields null.
    @XmlElement(name = "RecuperarSenhaUsuarioPrestadorResult", nillable = true)
    protected RetornoUsuarioPrestador recuperarSenhaUsuarioPrestadorResult;

    /**
     * Gets the value of the recuperarSenhaUsuarioPrestadorResult property.
     * 
     * @return
     *     possible object is
     *     {@link RetornoUsuarioPrestador }
     *     
     */
    public RetornoUsuarioPrestador getRecuperarSenhaUsuarioPrestadorResult() {
        return recuperarSenhaUsuarioPrestadorResult;
    }

    /**
     * Sets the value of the recuperarSenhaUsuarioPrestadorResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link RetornoUsuarioPrestador }
     *     
     */
    public void setRecuperarSenhaUsuarioPrestadorResult(RetornoUsuarioPrestador value) {
        this.recuperarSenhaUsuarioPrestadorResult = value;
    }

}
