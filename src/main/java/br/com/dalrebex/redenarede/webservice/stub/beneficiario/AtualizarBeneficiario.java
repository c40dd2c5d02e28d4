package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for the atualizarBeneficiario operation. Its root element name must match the
 * WebParam name used in the port type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "params"
})
@XmlRootElement(name = "atualizarBeneficiario")
public class AtualizarBeneficiario {

    // Marked required, so the schema expects this element in every request.
    @XmlElement(required = true)
    protected AtualizarBeneficiario2 params;

    /**
     * Obtém o valor da propriedade params.
     *
     * @return
     *     possible object is
     *     {@link AtualizarBeneficiario2 }
     *
     */
    public AtualizarBeneficiario2 getParams() {
        return params;
    }

    /**
     * Define o valor da propriedade params.
     *
     * @param value
     *     allowed object is
     *     {@link AtualizarBeneficiario2 }
     *
     */
    public void setParams(AtualizarBeneficiario2 value) {
        this.params = value;
    }

}
