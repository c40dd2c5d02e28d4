package br.com.dalrebex.redenarede.webservice.stub.pretador;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response body of AlterarSenhaUsuarioPrestador, holding a single RetornoUsuarioPrestador result.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "alterarSenhaUsuarioPrestadorResult" })
@XmlRootElement(name = "AlterarSenhaUsuarioPrestadorResponse")
public class AlterarSenhaUsuarioPrestadorResponse {

    // The explicit capitalized name is needed because the default would be the lowercase field
    // name, which does not match the service's element. The result would then unmarshal as null. A
    // nil element also yields null here.
    @XmlElement(name = "AlterarSenhaUsuarioPrestadorResult", nillable = true)
    protected RetornoUsuarioPrestador alterarSenhaUsuarioPrestadorResult;

    /**
     * Gets the value of the alterarSenhaUsuarioPrestadorResult property.
     * 
     * @return
     *     possible object is
     *     {@link RetornoUsuarioPrestador }
     *     
     */
    public RetornoUsuarioPrestador getAlterarSenhaUsuarioPrestadorResult() {
        return alterarSenhaUsuarioPrestadorResult;
    }

    /**
     * Sets the value of the alterarSenhaUsuarioPrestadorResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link RetornoUsuarioPrestador }
     *     
     */
    public void setAlterarSenhaUsuarioPrestadorResult(RetornoUsuarioPrestador value) {
        this.alterarSenhaUsuarioPrestadorResult = value;
    }

}
